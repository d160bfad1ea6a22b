package w7;

import kotlin.collections.AbstractIterator;

/** Stand-in for kotlin.collections.AbstractIterator. */
public abstract class a_2 extends AbstractIterator<Object> {
}
