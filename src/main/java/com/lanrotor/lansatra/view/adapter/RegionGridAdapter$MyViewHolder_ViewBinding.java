/*
 * Looks up the icon and name views of a region grid cell by id and stores them in the holder. The
 * lookup fails on a missing or wrongly typed view. unbind sets both fields to null and may run
 * only once per binding.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RegionGridAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RegionGridAdapter.MyViewHolder target;

  @UiThread
  public RegionGridAdapter$MyViewHolder_ViewBinding(RegionGridAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_region, "field 'ivRegion'", ImageView.class);
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionGridAdapter.MyViewHolder target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegion = null;
    target.tvRegionName = null;
  }
}
