package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field, used in layouts like an EditText.
 */
public class XEditText extends AppCompatEditText {
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
