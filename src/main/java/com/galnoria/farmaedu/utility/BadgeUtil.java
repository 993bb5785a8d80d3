/*
 * Creates rounded-rectangle backgrounds for badges from color resource ids, with the corner radius
 * read from the badge_corner_radius dimension. One method adds a border in a second color, and the
 * other draws only the fill. Each call builds a new GradientDrawable.
 */
package com.galnoria.farmaedu.utility;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.galnoria.farmaedu.R;

public class BadgeUtil {

    public static GradientDrawable getBadgeDrawable(Context context, @ColorRes int backgroundColor, @ColorRes int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // getDimensionPixelSize turns the dimension into whole pixels for the current screen
        // density.
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.badge_corner_radius));
        gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColor));
        // The border width is a raw 4 pixels and is not scaled by density.
        gradientDrawable.setStroke(4, ContextCompat.getColor(context, strokeColor));

        return gradientDrawable;
    }

    public static GradientDrawable getBadgeDrawableNoStroke(Context context, @ColorRes int backgroundColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.badge_corner_radius));
        gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColor));

        return gradientDrawable;
    }

}
