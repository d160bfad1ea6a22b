package com.elrotor.nature.photo.frames

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.listener.AppConstant
import app.listener.OpenMainRunnable
import common.sendErrorReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The launcher screen: records the screen size that every screen sizes its views from, starts
 * the daily alarm and the usage report once, then hands over to MainActivity.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_welcome)
            AppConstant.maxWidth = resources.displayMetrics.widthPixels
            AppConstant.maxHeight = resources.displayMetrics.heightPixels
            if (savedInstanceState == null) {
                AppConstant.scheduleDailyAlarm(this)
                AppConstant.sendView(this)
            }
            Handler(Looper.getMainLooper()).postDelayed(OpenMainRunnable(this), WELCOME_DELAY)
        } catch (e: Exception) {
            val message = e.message.toString()
            try {
                val report = GlobalScope.async {
                    sendErrorReport(this@WelcomeActivity, "WelcomeActivity-onCreate()", message)
                }
                GlobalScope.launch(Dispatchers.Main) { report.await() }
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        const val WELCOME_DELAY = 2000L
    }
}
