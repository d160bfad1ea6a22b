package com.elrotor.nature.photo.frames

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.ContentServer
import java.awt.image.BufferedImage
import java.io.Closeable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

// Idles the main looper until the condition holds; background coroutines get up to five seconds.
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

// A PNG file as a gallery or server would hand it over.
fun imageFile(file: File, width: Int = 200, height: Int = 100): File {
    file.parentFile.mkdirs()
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
    return file
}

// FileProvider keeps its roots for the whole process, but each test has new folders.
fun forgetFileProviderRoots() {
    val roots = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    roots.isAccessible = true
    (roots.get(null) as MutableMap<*, *>).clear()
}

// The app from its start: the welcome screen hands over to the home screen.
fun startHome(): MainActivity {
    forgetFileProviderRoots()
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(WelcomeActivity.WELCOME_DELAY, TimeUnit.MILLISECONDS)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
}

// Opens the activity that the given one started last, with the intent it was given.
fun <T : Activity> opened(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).peekNextStartedActivity()
    check(intent.component!!.className == type.name) { "opened ${intent.component}" }
    shadowOf(from).nextStartedActivity
    return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper() }
}

// The oldest request for a result not yet answered; plain starts are passed over.
fun request(activity: Activity): Intent {
    val shadow = shadowOf(activity)
    while (shadow.peekNextStartedActivityForResult().requestCode < 0) shadow.nextStartedActivityForResult
    return shadow.peekNextStartedActivityForResult().intent
}

// Answers that request, as the picker or camera would.
fun answer(activity: Activity, data: Intent? = Intent(), resultCode: Int = Activity.RESULT_OK): Intent {
    val intent = request(activity)
    shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(intent, resultCode, data)
    ShadowLooper.idleMainLooper()
    return intent
}

// Lets an app of the given package answer intents like this one.
fun installHandler(intent: Intent, packageName: String) {
    val info = ResolveInfo()
    info.activityInfo = ActivityInfo().also { it.packageName = packageName; it.name = "$packageName.Main" }
    shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(intent, info)
}

fun viewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

/** The server stand-in on a free port, with the app's three server settings pointed at it. */
class StandInServer(val folder: File) : Closeable {
    private val server = ContentServer(0, folder.toPath())
    val address = "http://127.0.0.1:${server.start()}"
    private val before = SETTINGS.map { System.getProperty(it) }

    init {
        SETTINGS.forEach { System.setProperty(it, address) }
    }

    fun file(path: String, text: String) = File(folder, path).also { it.parentFile.mkdirs(); it.writeText(text) }

    fun posted() = File(folder, "posted.txt").let { if (it.exists()) it.readText() else "" }

    override fun close() {
        server.stop()
        SETTINGS.zip(before).forEach { (name, value) -> System.setProperty(name, value) }
    }

    companion object {
        val SETTINGS = listOf("content.server", "stats.server", "reports.server")
    }
}

// Lays the list out at a phone's size and gives the item at that position.
fun androidx.recyclerview.widget.RecyclerView.item(position: Int): android.view.View {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 800)
    scrollToPosition(position)
    layout(0, 0, 480, 800)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun touch(view: android.view.View, action: Int, x: Float, y: Float) =
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
