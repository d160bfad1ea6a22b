/*
 * Orders strings in reverse natural order by comparing the second argument with the first.
 */
package app.listener;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String a1 = (String) a;
        String b1 = (String) b;
        f8.f_2.d(a1, "s");
        // Example: for "a" and "b", "b".compareTo("a") is positive, so "b" sorts before "a".
        return b1.compareTo(a1);
    }
}
