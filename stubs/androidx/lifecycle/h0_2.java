package androidx.lifecycle;

/** Stand-in for a lifecycle library singleton that BufferReader creates once; it holds nothing. */
public class h0_2 {
    public static h0_2 b;
}
