package app.dispatch

/** Base of the dispatch loops: DispatchLoop holds the queue and the use count. */
abstract class LoopBase
