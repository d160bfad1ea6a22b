@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.dispatch

import kotlinx.coroutines.internal.ArrayQueue

abstract class DispatchLoop : LoopBase() {

    var taskQueue: ArrayQueue<QueuedTask<*>>? = null
    fun enqueueTask(task: QueuedTask<*>) {
        (taskQueue ?: ArrayQueue<QueuedTask<*>>().also { taskQueue = it }).addLast(task)
    }

    fun runNextTask(): Boolean {        // returns true if a task was run
        // Returns false both for an empty queue and for one never created.
        val task = taskQueue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    // counts all users of the loop:
    // unconfined users add to the high 32 bits, all other users to the low 32 bits
    var useCount: Long = 0L
    // set once a user other than an unconfined one has registered
    var shutdownPending: Boolean = false

    fun incrementUseCount(unconfined: Boolean) {
        // Example: two unconfined users and one other give 0x2_0000_0001.
        useCount += if (unconfined) 0x1_0000_0000L else 1L
        if (!unconfined) shutdownPending = true
    }


    // releases an unconfined user; shuts the loop down once the count is no longer positive
    fun decrementUseCount() {
        // Only unconfined releases are counted down here. While any other user remains, the low
        // bits keep useCount positive and shutdown waits.
        useCount -= 0x1_0000_0000L
        if (useCount > 0) return
        if (shutdownPending) shutdown()
    }

    open fun shutdown() {}


}
