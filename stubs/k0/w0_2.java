package k0;

/** Stand-in for ViewPropertyAnimatorCompat, the value type of ViewCompat's animator map. */
public final class w0_2 {
}
