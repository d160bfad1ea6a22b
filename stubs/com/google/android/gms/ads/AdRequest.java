package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest (see o3.e_2). */
public final class AdRequest extends o3.e_2 {
    private AdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends o3.e_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
