/*
 * Binds SelectSimCardActivity's annotated fields to its views and colours. It looks up the three
 * radio buttons and the group by id, routes submit-button clicks to onViewClicked through a
 * debouncing listener, and reads the two colour resources from the source view's context. The
 * one-argument constructor binds against the activity window's decor view, so the content view
 * must be set first. unbind clears the fields and the click listener and may run once; a second
 * call throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectSimCardActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private SelectSimCardActivity target;

    /**
     * Kept so unbind can detach the click listener from it.
     */
    private View btnSubmitView;

    @UiThread
    public SelectSimCardActivity_ViewBinding(SelectSimCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSimCardActivity_ViewBinding(final SelectSimCardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.cardCloud = Utils.findRequiredViewAsType(source, R.id.card_cloud, "field 'cardCloud'", RadioButton.class);
        target.cardOne = Utils.findRequiredViewAsType(source, R.id.card_one, "field 'cardOne'", RadioButton.class);
        target.cardTwo = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'cardTwo'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps sends at most
        // one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        // Colours are read once at bind time and not re-read if the configuration changes later.
        target.textNormal = ContextCompat.getColor(context, R.color.text_normal);
        target.textDisable = ContextCompat.getColor(context, R.color.hint_text);
    }

    @Override
    public void unbind() {
        SelectSimCardActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardCloud = null;
        target.cardOne = null;
        target.cardTwo = null;
        target.radioGroup = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        // The base binding is cleared after this class's own fields.
        super.unbind();
    }
}
