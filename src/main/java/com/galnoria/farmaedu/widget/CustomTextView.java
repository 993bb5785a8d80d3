package com.galnoria.farmaedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnoria.farmaedu.utility.CustomFontUtils;

/**
 * TextView in the app font; the tipeKrmFont attribute picks regular (0) or semi-bold (1).
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }
}
