package common

import android.content.Context
import app.listener.SendErrorReportJob

/**
 * Runs SendErrorReportJob's body, which posts the report to the report server; true when the
 * server took it. Blocks on the network, so callers run it in a background coroutine.
 */
fun sendErrorReport(context: Context, className: String, text: String?): Boolean =
    SendErrorReportJob(context, className, text, null).invokeSuspend(Unit) as Boolean
