package o3;

import android.content.Context;

/** Stand-in for the ad SDK's AdSize: a width and height in dp. */
public class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // The anchored adaptive banner: the given width and a banner height for it, at least 50 dp.
    public static f_2 a(Context context, int width) {
        return new f_2(width, Math.max(50, Math.min(90, width / 8)));
    }
}
