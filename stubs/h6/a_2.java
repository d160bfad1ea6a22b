package h6;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Stand-in for material's RippleUtils.sanitizeRippleDrawableColor: never null. */
public final class a_2 {
    public static ColorStateList a(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
