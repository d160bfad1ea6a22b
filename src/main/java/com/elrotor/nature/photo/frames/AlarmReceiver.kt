package com.elrotor.nature.photo.frames

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.listener.AppConstant
import app.listener.AppItem
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The daily alarm: loads the apps from the content server, shows one of them as a notification
 * and sets the next day's alarm.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val apps = withContext(Dispatchers.IO) {
                    val dataArray = JSONObject(URL("${AppConstant.contentServer}/AppsData/Apps/apps.php").readText()).getJSONArray("Apps")
                    (0 until dataArray.length()).map {
                        val app = dataArray.getJSONObject(it)
                        AppItem(app.getString("title"), app.getString("des"), app.getString("icon"), app.getString("url"))
                    }
                }
                AppConstant.apps = apps.toMutableList()
                val app = apps.random()
                AppConstant().showNotification(context, app.title, app.des, app.iconUrl, app.appUrl)
            } catch (_: Exception) {
            }
            AppConstant.scheduleDailyAlarm(context)
            pending.finish()
        }
    }
}
