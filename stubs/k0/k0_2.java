package k0;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/** Stand-in for ViewCompat; e_2 hands the relative padding calls on to it. */
public final class k0_2 {
    public static WeakHashMap<View, w0_2> a = null;

    public static final class e_2 {
        public static int f(View view) {
            return ViewCompat.getPaddingStart(view);
        }

        public static int e(View view) {
            return ViewCompat.getPaddingEnd(view);
        }

        public static void k(View view, int start, int top, int end, int bottom) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }
}
