/*
 * Turns touch streams into left and right swipe callbacks by passing every event to a
 * GestureDetector and classifying flings in the inner listener. A fling counts only when its
 * dominant axis moves more than 100 px at more than 100 px/s. Horizontal swipes call onSwipeRight
 * or onSwipeLeft; vertical ones are consumed with no callback. Subclasses supply the two
 * callbacks.
 */
package app.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Example: diffX 150, diffY 40 and velocityX 500 make a horizontal swipe past both
                // limits, and because diffX is positive onSwipeRight runs. A diffX of -80 would
                // return false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    } else {
                        return false;
                    }
                } else {
                    // vertical swipes are consumed without a callback
                    if (!(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)) {
                        return false;
                    }
                }
                return true;
            } catch (Exception exception) {
                // A null start event, or an exception from a swipe callback such as the base
                // version's, ends up here, and the fling is reported as unhandled.
                exception.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    // meant to be overridden by subclasses
    public void onSwipeRight() {
        throw null;
    }

    // meant to be overridden by subclasses
    public void onSwipeLeft() {
        throw null;
    }
}
