package x7;

import kotlin.coroutines.Continuation;

/** Stand-in for kotlin.coroutines.Continuation. */
public interface d<T> extends Continuation<T> {
}
