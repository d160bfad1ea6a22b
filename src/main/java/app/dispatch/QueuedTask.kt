package app.dispatch

/** A task that DispatchLoop queues and runs; T is the type of the value it delivers. */
abstract class QueuedTask<T> : Runnable
