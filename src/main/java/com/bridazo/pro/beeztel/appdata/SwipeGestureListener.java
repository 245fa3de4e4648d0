/*
 * Turns raw touch events on a view into four direction callbacks. onTouch hands each event to a
 * GestureDetector, whose listener sorts a fling by its dominant axis and then calls one of the
 * empty onSwipe methods. Callers override those methods in a subclass to react.
 */
package com.bridazo.pro.beeztel.appdata;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingDetector());
    }

    public void onSwipeUp() {}

    public void onSwipeDown() {}

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class FlingDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true on the down event claims the gesture; without it the detector would not
         * report the fling that follows.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;

            try {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                // The larger axis wins: a fling 150 px right and 40 px down counts as horizontal,
                // so it can only become a swipe right.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Distance in pixels and velocity in pixels per second must both exceed 100; a
                    // fast 90 px fling is ignored.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }else{

                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }

                // True once classification ran, even if no threshold was met; false only when an
                // exception was caught, such as a null start event.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }


    }

}
