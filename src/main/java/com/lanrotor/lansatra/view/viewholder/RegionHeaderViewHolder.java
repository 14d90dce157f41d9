/*
 * Section title row for the region list: sets the name, or empty text when it is missing, and a
 * top margin that depends on whether the section is the first one.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.UIUtils;

public class RegionHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = RegionHeaderViewHolder.class.getSimpleName();

    private TextView tvPackageSectionName;

    public RegionHeaderViewHolder(View itemView) {
        super(itemView);
        tvPackageSectionName = itemView.findViewById(R.id.tv_package_section_name);
    }

    public void bind(String name, int sectionPosition) {
        tvPackageSectionName.setText(TextUtils.isEmpty(name) ? "" : name);

        // The cast needs the TextView itself to be the item root inside the RecyclerView; other
        // layout params would throw ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) tvPackageSectionName.getLayoutParams();
        if (sectionPosition == 0) {
            lp.topMargin = UIUtils.getDimens(R.dimen.dp_24);
        } else {
            // Both branches assign the margin, so a recycled holder never keeps the first-section
            // value; later sections get dp_40 minus dp_24.
            lp.topMargin = UIUtils.getDimens(R.dimen.dp_40) - UIUtils.getDimens(R.dimen.dp_24);
        }

        tvPackageSectionName.setLayoutParams(lp);
    }
}
