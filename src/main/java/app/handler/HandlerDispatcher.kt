package app.handler

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias HandlerDispatcherBase = kotlinx.coroutines.android.HandlerDispatcher

// kotlinx-coroutines-android's dispatcher that runs coroutines on the handler's thread
fun HandlerDispatcher(handler: Handler): HandlerDispatcherBase = handler.asCoroutineDispatcher()
