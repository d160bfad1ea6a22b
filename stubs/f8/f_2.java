package f8;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's Intrinsics: d, e and g hand on to its null checks. */
public final class f_2 {
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
