package app.dispatch;

import kotlinx.coroutines.CoroutineScope;

/** Stand-in for kotlinx.coroutines.CoroutineScope. */
public interface y_2 extends CoroutineScope {
}
