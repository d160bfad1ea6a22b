/*
 * Sticker icon handler that deletes the selected sticker when a touch on the icon ends. The down
 * and move events are ignored.
 */
package app.listener;

import android.util.Log;
import android.view.MotionEvent;

import com.elrotor.nature.photo.frames.R;
import com.elrotor.stickerview.StickerView;

import java.util.ArrayList;

import sticker.Sticker;
import sticker.StickerIconListener;

public final class StickerRemoveListener implements StickerIconListener {

    public static final int[] MASK_ATTRS = {R.attr.anti_aliasing, R.attr.mask, R.attr.porterduffxfermode};
    public static final int[] STICKER_VIEW_ATTRS = {R.attr.borderAlpha, R.attr.borderColor, R.attr.bringToFrontCurrentSticker, R.attr.showBorder, R.attr.showIcons};

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        // Only the view's current sticker is removed, not the one under the touch point.
        Sticker sticker = stickerView.currentSticker;

        ArrayList stickers = stickerView.stickers;
        // Membership is checked first: the list is changed and the view redrawn only when the
        // sticker belongs to this view. Otherwise a debug message is logged and nothing changes.
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            // The selection is cleared so the view no longer points at a removed sticker.
            if (stickerView.currentSticker == sticker) {
                stickerView.currentSticker = null;
            }
            stickerView.invalidate();
            return;
        }
        Log.d("StickerView", "remove: the sticker is not in this StickerView");
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }
}
