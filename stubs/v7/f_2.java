package v7;

import kotlin.Unit;

/** Stand-in for kotlin.Unit: a is Unit.INSTANCE. */
public final class f_2 {
    public static final Unit a = Unit.INSTANCE;
}
