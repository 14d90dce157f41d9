package com.lanrotor.lansatra.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;

public class MyTrafficHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = MyTrafficHeaderViewHolder.class.getSimpleName();

    private Space spaceTop;
    private TextView tvPackageSectionName;
    private Space spaceBottom;

    public MyTrafficHeaderViewHolder(View itemView) {
        super(itemView);
        spaceTop = itemView.findViewById(R.id.space_top);
        tvPackageSectionName = itemView.findViewById(R.id.tv_package_section_name);
        spaceBottom = itemView.findViewById(R.id.space_bottom);
    }

    /**
     * Only regionType decides the layout. name is shown just for unavailable or invalid sections
     * when hasRows is set, and sectionPosition does not affect it.
     */
    public void bind(String name, String regionType, int sectionPosition, boolean hasRows) {
        // Each branch sets all the views it uses because holders are recycled. A regionType
        // matching no branch keeps the visibility from the previous bind.
        if ("DISC_AVAILABLE".equals(regionType)) {
            spaceTop.setVisibility(View.VISIBLE);
            tvPackageSectionName.setVisibility(View.GONE);
            spaceBottom.setVisibility(View.VISIBLE);

        } else if ("PKG_AVAILABLE".equals(regionType)) {
            spaceTop.setVisibility(View.VISIBLE);
            tvPackageSectionName.setVisibility(View.GONE);
            spaceBottom.setVisibility(View.GONE);
        } else if ("LOCATION_NOT_AVAILABLE".equals(regionType) || "INVALID".equals(regionType)) {
            if (hasRows) {
                tvPackageSectionName.setText(TextUtils.isEmpty(name) ? "" : name);
                spaceTop.setVisibility(View.VISIBLE);
                tvPackageSectionName.setVisibility(View.VISIBLE);
                spaceBottom.setVisibility(View.VISIBLE);
            } else {
                spaceTop.setVisibility(View.GONE);
                tvPackageSectionName.setVisibility(View.GONE);
                spaceBottom.setVisibility(View.GONE);
            }
        }
    }
}
