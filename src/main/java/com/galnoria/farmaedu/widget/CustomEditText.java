/*
 * EditText that applies the app's custom font, chosen from its XML attributes, right after super
 * builds the view.
 */
package com.galnoria.farmaedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galnoria.farmaedu.utility.CustomFontUtils;

public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }
}
