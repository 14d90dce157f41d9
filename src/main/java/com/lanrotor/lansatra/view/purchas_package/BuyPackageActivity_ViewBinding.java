/*
 * Looks up each annotated view of BuyPackageActivity by id and stores it in the matching field,
 * then nulls those fields on unbind. The one-argument constructor uses the window's decor view as
 * the root to search.
 */
package com.lanrotor.lansatra.view.purchas_package;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class BuyPackageActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private BuyPackageActivity target;

    @UiThread
    public BuyPackageActivity_ViewBinding(BuyPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyPackageActivity_ViewBinding(BuyPackageActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_custom_service, "field 'tvContact'", TextView.class);
        target.rvDiscPackage = Utils.findRequiredViewAsType(source, R.id.rv_disc_package, "field 'rvDiscPackage'", RecyclerView.class);
        target.layoutDiscPkg = Utils.findRequiredViewAsType(source, R.id.layout_disc_pkg, "field 'layoutDiscPkg'", LinearLayout.class);
        target.mNoData = Utils.findRequiredView(source, R.id.layout_data_empty, "field 'mNoData'");
        target.mNetEmpty = Utils.findRequiredView(source, R.id.layout_net_error, "field 'mNetEmpty'");
    }

    @Override
    public void unbind() {
        BuyPackageActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvContact = null;
        target.rvDiscPackage = null;
        target.layoutDiscPkg = null;
        target.mNoData = null;
        target.mNetEmpty = null;

        super.unbind();
    }
}
