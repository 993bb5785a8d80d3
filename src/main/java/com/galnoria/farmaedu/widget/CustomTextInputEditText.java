/*
 * The design library's TextInputEditText with the app's custom font, chosen from its XML
 * attributes and applied as soon as the view is created.
 */
package com.galnoria.farmaedu.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.galnoria.farmaedu.utility.CustomFontUtils;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }
}
