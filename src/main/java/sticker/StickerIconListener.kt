package sticker

import android.view.MotionEvent
import com.elrotor.stickerview.StickerView

/** What a touch on the current sticker's icon does. */
interface StickerIconListener {
    fun onActionDown(stickerView: StickerView, motionEvent: MotionEvent)

    fun onActionMove(stickerView: StickerView, motionEvent: MotionEvent)

    fun onActionUp(stickerView: StickerView, motionEvent: MotionEvent)
}
