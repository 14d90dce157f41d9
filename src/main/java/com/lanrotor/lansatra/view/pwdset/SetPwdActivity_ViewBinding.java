/*
 * Looks up the password screen's views by id, stores them in the activity's package-visible
 * fields, and sends Next button clicks to onViewClicked. unbind reverses every assignment and
 * detaches the listener.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SetPwdActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private SetPwdActivity target;

    private View btNextView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // With no source view given, ids are looked up in the window's decor view, which covers
        // the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if bt_next is missing from the layout; the description string
        // names the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        // The debouncing listener ignores further clicks arriving in quick succession, so a double
        // tap calls next() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", EditText.class);
        target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btNext = null;
        target.etPassword = null;
        target.tvSetPwd = null;

        // Removing the listener means the button no longer holds a reference to the activity after
        // unbind.
        btNextView.setOnClickListener(null);
        btNextView = null;

        super.unbind();
    }
}
