package com.renlebex.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.renlebex.BaseApp;

public class ResUtils {

    @ColorInt
    public static int getColor(@ColorRes int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The color a theme attribute (e.g. R.attr.colorAccent, android.R.attr.textColorPrimary)
     * resolves to in the context's theme; a color state list gives its default color.
     */
    @ColorInt
    public static int resolveColor(@AttrRes int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A tinted copy of the drawable resource, in the color resource.
     */
    public static Drawable tintedDrawable(@DrawableRes int drawableRes, @ColorRes int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(BaseApp.CONTEXT, drawableRes);
        return tintedDrawable(drawable, getColor(colorRes, BaseApp.CONTEXT));
    }

    /**
     * The drawable tinted in the color. The drawable is mutated first, so other users of the same
     * resource keep their look. Null stays null.
     */
    public static Drawable tintedDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
