/*
 * Shows the new-guidelines page. It binds its views with ButterKnife, sets the title, then creates
 * and starts a NewGuidelinesPresenter. The right-hand header button calls the presenter's
 * toServicePage, and the back button finishes the activity. The presenter is released in
 * onDestroy.
 */
package com.lanrotor.lansatra.view.new_guidelines;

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
import com.lanrotor.lansatra.util.StatusBarUtil;
import com.lanrotor.roamingman.R;

public class NewGuidelinesActivity extends BaseSupportActivity implements NewGuidelinesContact.View {

    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public  static void  startActivity(Context context){
        context.startActivity(new Intent(context,NewGuidelinesActivity.class));
    }

    @BindView(R.id.viewUnread)
    View viewUnread;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_right)
    RelativeLayout layoutRight;

    NewGuidelinesContact.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_new_guidelines);
        // Binding must follow setContentView so the annotated views exist, and precede initView,
        // which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        // The presenter is created only after the views are bound and titled.
        presenter = new NewGuidelinesPresenter(this);
        presenter.start();
        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.gray_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        tvTitle.setText(R.string.new_guidelines_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the base activity's own onDestroy.
        presenter.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back, R.id.layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_right:
                presenter.toServicePage();
                break;
        }
    }
}
