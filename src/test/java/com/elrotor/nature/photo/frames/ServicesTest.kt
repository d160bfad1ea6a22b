/*
 * Checks the work started from the welcome screen while a StandInServer is running. It covers a
 * daily alarm whose broadcast posts a notification for the app listed in the server's apps.php,
 * and a view report sent as a form to the stats server. It also covers error reports sent through
 * sendErrorReport, with and without a reachable server. posted() reads back what the server stored
 * in posted.txt.
 */
package com.elrotor.nature.photo.frames

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import app.listener.AppConstant
import common.sendErrorReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStartSetsTheDailyAlarmWhichPostsTheServersApp() {
        StandInServer(folder.newFolder("server")).use { server ->
            server.file("AppsData/Apps/apps.php",
                "{\"Apps\":[{\"title\":\"Garden Frames\",\"des\":\"Frames of flowers\",\"icon\":\"${server.address}/icon.png\",\"url\":\"market://details?id=garden.frames\"}]}")
            Robolectric.buildActivity(WelcomeActivity::class.java).setup()
            val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
            val alarm = alarms.scheduledAlarms.single()
            // 86,000,000 ms is about 23.9 hours, so the alarm must fire close to a day ahead.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 86_000_000)

            // Sending the PendingIntent by hand runs its receiver, which fetches apps.php and
            // posts the notification.
            alarm.operation!!.send()
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
            idleUntil { notifications.allNotifications.isNotEmpty() && AppConstant.apps.isNotEmpty() }
            val shown = notifications.allNotifications.single()
            val view = shown.contentView.apply(context, null)
            assertEquals("Garden Frames", view.findViewById<TextView>(R.id.title).text.toString())
            assertEquals("Frames of flowers", view.findViewById<TextView>(R.id.desc).text.toString())
            val open = shadowOf(shown.contentIntent).savedIntent
            assertEquals("market://details?id=garden.frames", open.dataString)
            assertEquals("com.android.vending", open.`package`)
            // Firing the alarm leaves exactly one alarm scheduled.
            assertEquals(1, alarms.scheduledAlarms.size)
        }
    }

    @Test
    fun theStartReportsTheViewToTheStatsServer() {
        StandInServer(folder.newFolder("server")).use { server ->
            Robolectric.buildActivity(WelcomeActivity::class.java).setup()
            idleUntil { server.posted().isNotEmpty() }
            val form = server.posted()
            // The form is URL-encoded, with spaces as +, and ends with ApiLevel=35, the SDK level
            // the test runs on.
            assertTrue(form, form.startsWith("/view.php AppName=Nature+Photo+Frames&PackageName=com.elrotor.nature.photo.frames&Brand="))
            assertTrue(form, form.trim().endsWith("&ApiLevel=35"))
        }
    }

    @Test
    fun errorReportsReachTheReportServerOrSayTheyDidNot() {
        StandInServer(folder.newFolder("server")).use { server ->
            assertTrue(sendErrorReport(context, "Screen-onCreate()", "a&b c"))
            val form = server.posted()
            // Encoding turns ( and ) into %28 and %29, and the & inside the error value into %26.
            assertTrue(form, form.startsWith("/error.php AppName=Nature+Photo+Frames&ClassName=Screen-onCreate%28%29&Error=a%26b+c&Brand="))
        }
        // Without the stand-in the report server is a closed port.
        assertFalse(sendErrorReport(context, "Screen-onCreate()", "down"))
        // With the server closed, both calls return false, including the one with a null error.
        assertFalse(sendErrorReport(context, "Screen-onCreate()", null))
    }
}
