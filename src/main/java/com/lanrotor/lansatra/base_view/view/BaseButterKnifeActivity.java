/*
 * Gives each ButterKnife screen a shared title bar. onCreate sets the base layout, looks up the
 * bar's views and wires the back and right-action taps to listeners kept in fields. It then
 * inflates the subclass layout into fl_base_content, binds it and calls initView last. The title
 * and right-action setters change views found in onCreate, so they only work from initView onward.
 */
package com.lanrotor.lansatra.base_view.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotor.lansatra.R;

/**
 * Base of the ButterKnife screens. The screen's layout (tellMeLayout) goes below a title bar with
 * back (iv_back), title (tv_title) and a right action (layout_right, tv_right); the bar stays
 * hidden until a title is set or showTitle is called. Views are bound before initView runs.
 */
public abstract class BaseButterKnifeActivity extends BaseSupportActivity {
    /**
     * Both point at this activity and are set first in onCreate, so initView and later code can
     * use them.
     */
    protected Context mContext;
    protected Activity mActivity;

    private View layoutTitleBar;
    private TextView tvTitle;
    private View layoutRight;
    private TextView tvRight;
    private OnRightListener onRightListener;
    private OnBackListener onBackListener;

    public interface OnRightListener {
        void onRightClick(View v);
    }

    public interface OnBackListener {
        void onBackClick(View view);
    }

    public abstract int tellMeLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(R.layout.activity_base_title);
        layoutTitleBar = findViewById(R.id.layout_base_title_bar);
        tvTitle = findViewById(R.id.tv_title);
        layoutRight = findViewById(R.id.layout_right);
        tvRight = findViewById(R.id.tv_right);
        // With no back listener, the button does what the system back key does, because
        // BaseSupportActivity also routes onBackPressed to onBackPressedSupport.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBackClick(v);
                } else {
                    onBackPressedSupport();
                }
            }
        });
        // Taps on the right area do nothing until setOnRightListener is called; showTextRight only
        // makes the area visible.
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightListener != null) {
                    onRightListener.onRightClick(v);
                }
            }
        });
        // The layout is attached to fl_base_content before ButterKnife.bind, so the bound views
        // are already in the activity when bind looks them up. initView runs after bind, so it
        // sees bound fields.
        getLayoutInflater().inflate(tellMeLayout(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void showTitle() {
        layoutTitleBar.setVisibility(View.VISIBLE);
    }

    public void setCustomTitle(int resId) {
        setCustomTitle(getString(resId));
    }

    /**
     * Every title setter ends here, and this is what makes the bar visible.
     */
    public void setCustomTitle(String title) {
        tvTitle.setText(title);
        showTitle();
    }

    public void setTitleBarColor(int color) {
        layoutTitleBar.setBackgroundColor(color);
    }

    public void showTextRight(int resId) {
        showTextRight(getString(resId));
    }

    public void showTextRight(String text) {
        tvRight.setText(text);
        layoutRight.setVisibility(View.VISIBLE);
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    /**
     * Replaces the back button's default, onBackPressedSupport.
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public void redirectActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The bundle's entries are copied into the intent as extras, and the started activity reads
     * them from getIntent().
     */
    public void redirectActivityWithData(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back to this activity's onActivityResult, carrying the same requestCode.
     */
    public void redirectActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}
