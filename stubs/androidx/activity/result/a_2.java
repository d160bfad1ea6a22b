package androidx.activity.result;

import android.content.Intent;

/** Stand-in for ActivityResult as the obfuscated callbacks read it: g is the result code, h the data. */
public final class a_2 {
    public final int g;
    public final Intent h;

    public a_2(ActivityResult result) {
        this.g = result.getResultCode();
        this.h = result.getData();
    }
}
