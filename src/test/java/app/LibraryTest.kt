/*
 * Robolectric unit tests for helper classes; each test builds its object directly and checks
 * concrete numbers. They cover bitmap sizes against AppConstant.maxHeight, stream copying, network
 * state, a handler-backed coroutine dispatcher, DispatchLoop's task queue and use count,
 * MaterialButtonBackground's layered background, and BufferReader's offset and limit.
 */
package app

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.net.ConnectivityManager
import android.os.Looper
import app.buffer.BufferReader
import app.button.MaterialButtonBackground
import app.dispatch.DispatchLoop
import app.dispatch.QueuedTask
import app.handler.HandlerDispatcher
import app.handler.MainHandlerProvider
import app.listener.AppConstant
import app.listener.FileCopyUtil
import com.elrotor.nature.photo.frames.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun bitmapHelpersShrinkByTheScreenHeight() {
        AppConstant.maxHeight = 480
        // With maxHeight at 480, the test expects the rounded copy of a 1000x600 bitmap at a third
        // of its size (1000/3 truncates to 333) and the blurred copy at half width, 500. A bitmap
        // 400 pixels wide keeps its width.
        val photo = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)
        val rounded = AppConstant.toRoundedBitmap(photo)
        assertEquals(333, rounded.width)
        assertEquals(200, rounded.height)
        assertEquals(500, AppConstant.toBlurredBitmap(photo).width)
        assertEquals(400, AppConstant.toBlurredBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)).width)
    }

    @Test
    fun streamsAreCopiedWholeAndTheNetworkStateIsRead() {
        // 3000 bytes of the pattern 0..255 wrapped to signed bytes, so any dropped or reordered
        // chunk shows up in the comparison.
        val data = ByteArray(3000) { it.toByte() }
        val first = folder.newFile()
        FileOutputStream(first).use { AppConstant.copyStream(data.inputStream(), it) }
        assertArrayEquals(data, first.readBytes())
        val second = folder.newFile()
        FileOutputStream(second).use { FileCopyUtil.copyStream(data.inputStream(), it) }
        assertArrayEquals(data, second.readBytes())

        assertTrue(AppConstant.isNetworkConnected(context))
        // Robolectric reports an active network by default; clearing the active NetworkInfo turns
        // the check false.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(AppConstant.isNetworkConnected(context))
    }

    @Test
    fun mainHandlerDispatcherRunsCoroutinesOnItsLooper() {
        val handler = MainHandlerProvider.createAsyncHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        var ranOn: Looper? = null
        GlobalScope.launch(HandlerDispatcher(handler)) { ranOn = Looper.myLooper() }
        // ranOn is checked only after the main looper is idled, which runs anything queued on it.
        ShadowLooper.idleMainLooper()
        assertSame(Looper.getMainLooper(), ranOn)
    }

    private class Loop : DispatchLoop() {
        var stopped = false
        override fun shutdown() {
            stopped = true
        }
    }

    private class Task(val log: MutableList<String>, val name: String) : QueuedTask<Unit>() {
        override fun run() {
            log.add(name)
        }
    }

    @Test
    fun dispatchLoopRunsTasksInOrderAndCountsItsUsers() {
        val loop = Loop()
        assertFalse(loop.runNextTask())
        val log = mutableListOf<String>()
        loop.enqueueTask(Task(log, "a"))
        loop.enqueueTask(Task(log, "b"))
        assertTrue(loop.runNextTask())
        assertTrue(loop.runNextTask())
        assertFalse(loop.runNextTask())
        assertEquals(listOf("a", "b"), log)

        // The test expects each incrementUseCount(true) to add 1 shl 32 and
        // incrementUseCount(false) to add 1, so two of the first and one of the second give
        // 0x2_0000_0001.
        loop.incrementUseCount(true)
        loop.incrementUseCount(true)
        loop.incrementUseCount(false)
        assertEquals(0x2_0000_0001L, loop.useCount)
        // Shutdown is expected only for the loop whose single false-flagged user leaves. Neither
        // the mixed count nor a count from a true-flagged user alone triggers it.
        loop.decrementUseCount()
        assertFalse(loop.stopped)

        val unconfinedOnly = Loop()
        unconfinedOnly.incrementUseCount(true)
        unconfinedOnly.decrementUseCount()
        assertFalse(unconfinedOnly.stopped)
        val shared = Loop()
        shared.incrementUseCount(false)
        shared.decrementUseCount()
        assertTrue(shared.stopped)
    }

    @Test
    fun buttonBackgroundIsALayeredRippleThatFollowsItsSettings() {
        val themed = android.view.ContextThemeWrapper(context, R.style.AppTheme)
        val button = MaterialButton(themed)
        val helper = MaterialButtonBackground(button, ShapeAppearanceModel(8f))
        // No shape layer exists before createBackground.
        assertNull(helper.getShapeDrawable(false))
        helper.strokeWidth = 3
        helper.strokeColor = ColorStateList.valueOf(Color.RED)
        helper.backgroundTint = ColorStateList.valueOf(Color.BLUE)
        helper.useSurfaceColor = true
        helper.createBackground()
        assertTrue(button.background is RippleDrawable)
        assertEquals(3f, helper.getShapeDrawable(false).drawableState.strokeWidth)
        assertEquals(Color.RED, helper.getShapeDrawable(false).drawableState.strokeColor.defaultColor)
        // The true layer keeps a white stroke whatever strokeColor holds. Stroke width, checked
        // after updateTint, reaches both layers.
        assertEquals(Color.WHITE, helper.getShapeDrawable(true).drawableState.strokeColor.defaultColor)

        helper.strokeWidth = 5
        helper.updateTint()
        assertEquals(5f, helper.getShapeDrawable(true).drawableState.strokeWidth)
        val shape = ShapeAppearanceModel(20f)
        helper.setShapeAppearanceModel(shape)
        assertSame(shape, helper.getShapeDrawable(false).drawableState.shapeAppearanceModel)
        assertSame(shape, helper.getShapeDrawable(true).drawableState.shapeAppearanceModel)

        button.setPadding(0, 12, 0, 12)
        // updateInsets(4, 2) adds to the existing padding: 12 + 4 = 16 on top and 12 + 2 = 14 at
        // the bottom.
        helper.updateInsets(4, 2)
        assertEquals(16, button.paddingTop)
        assertEquals(14, button.paddingBottom)
    }

    @Test
    fun bufferReaderReadsShortsWithinItsLimit() {
        val reader = BufferReader()
        reader.buffer = ByteBuffer.allocate(8).putShort(0, 1).putShort(2, 513).putShort(4, -2)
        // Indices count from offset 2: readShort(0) reads bytes 2-3 (513) and readShort(2) reads
        // bytes 4-5 (-2). Index 4 equals limit, and the test expects 0 there.
        reader.offset = 2
        reader.limit = 4
        assertEquals(513, reader.readShort(0))
        assertEquals(-2, reader.readShort(2))
        assertEquals(0, reader.readShort(4))
    }
}
