/*
 * Sets a TextView's typeface from the tipeKrmFont value in its XML attributes: the integer picks a
 * NunitoSans asset, which is loaded once and then reused through FontCache.
 */
package com.galnoria.farmaedu.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnoria.farmaedu.R;

public class CustomFontUtils {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BOLD = 1;

    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attributeSet) {

        // The attribute array is read from the CustomTextView styleable and must be recycled after
        // use, which happens once the typeface is set.
        TypedArray attributeArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.CustomTextView);

        // A view without the attribute gets TYPE_NORMAL.
        int fontType = attributeArray.getInt(R.styleable.CustomTextView_tipeKrmFont, TYPE_NORMAL);

        customFontTextView.setTypeface(selectTypeface(context, fontType));
        attributeArray.recycle();
    }

    public static Typeface selectTypeface(Context context, int fontType) {
        switch (fontType) {
            case TYPE_BOLD:
                // style: Bold
                return FontCache.getTypeface("NunitoSans-SemiBold.ttf", context);

            case TYPE_NORMAL:
                // style: Normal
                return FontCache.getTypeface("NunitoSans-Regular.ttf", context);

            // Any other value, such as 2, falls back to the regular font.
            default:
                return FontCache.getTypeface("NunitoSans-Regular.ttf", context);
        }
    }

}
