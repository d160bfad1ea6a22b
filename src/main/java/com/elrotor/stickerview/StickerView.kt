/*
 * Keeps stickers in a list and paints them in list order, so later entries cover earlier ones.
 * Each gesture is settled on ACTION_DOWN. onIcon records whether the touch began on the current
 * sticker's remove icon; if so, iconListener gets every later event of that gesture. Otherwise the
 * topmost sticker under the finger becomes current, and each ACTION_MOVE shifts its matrix by the
 * distance since the previous event, which is kept in last.
 */
package com.elrotor.stickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.listener.StickerRemoveListener
import com.elrotor.nature.photo.frames.R
import sticker.Sticker
import sticker.StickerIconListener

/**
 * Stickers over a picture. A touch picks the topmost sticker under it and drags it; the current
 * sticker has a border and a remove icon at its top left corner, left out while redrawFlag is set.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField val stickers = ArrayList<Sticker>()
    @JvmField var currentSticker: Sticker? = null
    /**
     * Cleared by addSticker and by every ACTION_DOWN that misses the icon; while set, a touch on
     * the icon's spot is not treated as an icon touch.
     */
    @JvmField var redrawFlag = false

    private val removeIcon = ContextCompat.getDrawable(context, R.drawable.ic_remove)!!
    private val iconListener: StickerIconListener = StickerRemoveListener()
    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    /**
     * A down at (10,10) and a move to (60,40) translate by (50,30); last is updated after each
     * move, so each step applies only the new increment.
     */
    private val last = PointF()
    private var onIcon = false

    // A new sticker starts in the middle and becomes the current one.
    fun addSticker(sticker: Sticker) {
        // Centres by intrinsic size: a 200x100 drawable in a 1000x800 view gets translate
        // (400,350). Before layout, width and height are 0, giving (-100,-50).
        sticker.matrix.setTranslate((width - sticker.drawable.intrinsicWidth) / 2f, (height - sticker.drawable.intrinsicHeight) / 2f)
        stickers.add(sticker)
        currentSticker = sticker
        redrawFlag = false
        invalidate()
    }

    /**
     * A 48-pixel square centred on the mapped top left corner, with edges truncated to ints: a
     * corner at (100,50) gives (76,26)-(124,74).
     */
    private fun iconBounds(sticker: Sticker): Rect {
        val bounds = sticker.mappedBounds()
        return Rect((bounds.left - ICON_SIZE / 2).toInt(), (bounds.top - ICON_SIZE / 2).toInt(),
            (bounds.left + ICON_SIZE / 2).toInt(), (bounds.top + ICON_SIZE / 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        for (sticker in stickers) sticker.draw(canvas)
        val current = currentSticker
        if (!redrawFlag && current != null) {
            canvas.drawRect(current.mappedBounds(), borderPaint)
            removeIcon.bounds = iconBounds(current)
            removeIcon.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val current = currentSticker
                onIcon = !redrawFlag && current != null && iconBounds(current).contains(event.x.toInt(), event.y.toInt())
                if (onIcon) {
                    iconListener.onActionDown(this, event)
                } else {
                    // lastOrNull picks the topmost match; a touch on empty space leaves no current
                    // sticker.
                    currentSticker = stickers.lastOrNull { it.mappedBounds().contains(event.x, event.y) }
                    redrawFlag = false
                }
                last.set(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (onIcon) {
                iconListener.onActionMove(this, event)
            } else {
                currentSticker?.matrix?.postTranslate(event.x - last.x, event.y - last.y)
                last.set(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> if (onIcon) iconListener.onActionUp(this, event)
        }
        // Always true, so the view goes on getting the MOVE and UP of every gesture whose DOWN it
        // saw.
        return true
    }

    companion object {
        private const val ICON_SIZE = 48f
    }
}
