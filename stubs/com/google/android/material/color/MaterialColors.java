package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

/** Stand-in for material's MaterialColors.getColor: the colour a theme attribute holds. */
public final class MaterialColors {
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme attribute not set: " + attr);
        }
        return value.data;
    }
}
