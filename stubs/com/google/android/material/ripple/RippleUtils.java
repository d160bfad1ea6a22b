package com.google.android.material.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Stand-in for material's RippleUtils.sanitizeRippleDrawableColor: never null. */
public final class RippleUtils {
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
