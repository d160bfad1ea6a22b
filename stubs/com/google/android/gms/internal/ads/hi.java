package com.google.android.gms.internal.ads;

import kotlin.ResultKt;

/** Stand-in for Kotlin's ResultKt.throwOnFailure under the ad SDK's short name. */
public final class hi {
    public static void j(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
