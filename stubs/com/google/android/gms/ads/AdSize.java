package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdSize (see o3.f_2). */
public final class AdSize extends o3.f_2 {
    public AdSize(int width, int height) {
        super(width, height);
    }
}
