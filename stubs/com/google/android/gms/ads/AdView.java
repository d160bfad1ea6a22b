package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's AdView (see o3.i_2): shows nothing. */
public final class AdView extends o3.i_2 {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
