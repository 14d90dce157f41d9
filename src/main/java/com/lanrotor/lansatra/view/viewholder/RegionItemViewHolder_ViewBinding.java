/*
 * Connects RegionItemViewHolder's @BindView fields to the views in its row. The constructor looks
 * up each of the six ids in source and stores the typed view in the target's field, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor is what creates it.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RegionItemViewHolder_ViewBinding implements Unbinder {
    private RegionItemViewHolder target;

    @UiThread
    public RegionItemViewHolder_ViewBinding(RegionItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type, so the layout must contain all six.
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
        target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
        target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
        target.tvPackageCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_current_price, "field 'tvPackageCurrentPrice'", TextView.class);
        target.tvPackagePreviousPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_previous_price, "field 'tvPackagePreviousPrice'", TextView.class);
        target.imgSale = Utils.findRequiredViewAsType(source, R.id.img_sale, "field 'imgSale'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionItemViewHolder target = this.target;
        // unbind works once: a second call finds target null and throws. target is cleared before
        // the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPackageName = null;
        target.tvPackageLabelOne = null;
        target.tvPackageLabelTwo = null;
        target.tvPackageCurrentPrice = null;
        target.tvPackagePreviousPrice = null;
        target.imgSale = null;
    }
}
