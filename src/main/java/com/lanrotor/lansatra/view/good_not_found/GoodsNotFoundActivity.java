/*
 * Shows the "goods not found" page, with a back icon that closes the activity and a right-hand
 * layout that asks the presenter to open the service page. onCreate sets the layout, binds the
 * views through ButterKnife and clears the title. Only then does it create and start the
 * presenter, passing this activity as the view. onDestroy forwards to the presenter after the
 * superclass has run its own teardown. The loading hooks required by the view contract do nothing
 * here.
 */
package com.lanrotor.lansatra.view.good_not_found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.roamingman.R;

public class GoodsNotFoundActivity extends BaseSupportActivity implements
    GoodsNotFoundContact.View {

  /**
   * viewUnread and the other ids come from com.lanrotor.lansatra.R, but iv_back comes from
   * com.lanrotor.roamingman.R; the binding class uses the same split, and the two must stay in step.
   */
  @BindView(com.lanrotor.lansatra.R.id.viewUnread)
  View viewUnread;

  /**
   * Uses an explicit intent with no extras, because the page needs no input data.
   */
  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, GoodsNotFoundActivity.class));
  }

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(com.lanrotor.lansatra.R.id.tv_title)
  TextView tvTitle;
  @BindView(com.lanrotor.lansatra.R.id.layout_right)
  RelativeLayout layoutRight;

  GoodsNotFoundContact.Presenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.lanrotor.lansatra.R.layout.page_goods_not_found);
    // Binding must follow setContentView, because the views are looked up in the layout that call
    // inflates.
    ButterKnife.bind(this);
    initView();
    // Created after binding, so the views are already bound when start runs.
    presenter = new GoodsNotFoundPresenter(this);
    presenter.start();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  private void initView() {
    // An empty string clears the window title.
    setTitle("");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @OnClick({R.id.iv_back, com.lanrotor.lansatra.R.id.layout_right})
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's id. Ids from both R classes share this one switch.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case com.lanrotor.lansatra.R.id.layout_right:
        presenter.toServicePage();
        break;
    }
  }
}
