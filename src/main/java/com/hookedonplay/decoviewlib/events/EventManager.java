/*
 * Schedules each DecoEvent on a Handler after the event's delay, then applies its effect to the
 * linked views and notifies the listener. Show events (EVENT_SHOW or the spiral-out effects) make
 * linked views visible and fade them from 0 to 1. Other non-move events fade them from 1 to 0 and
 * set them INVISIBLE when the fade ends, and move events leave the views unchanged. Each event
 * that runs is reported through onEventStart, and resetEvents drops every event still pending.
 */
package com.hookedonplay.decoviewlib.events;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;

/**
 * Responsible for managing scheduling of series events
 */
public class EventManager {

    public interface EventManagerListener {

        /**
         * Called when a scheduled event runs
         * @param event Series event
         */
        void onEventStart(DecoEvent event);
    }

    /**
     * Bound to the Looper of the thread that builds the EventManager, so it must be constructed on
     * a thread that has one, normally the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * May be null; run() checks it before each call.
     */
    private final EventManagerListener listener;

    public EventManager(EventManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Schedule animation
     * @param event Event for which to schedule
     */
    public void add(final DecoEvent event) {
        // Both flags are computed when the event is queued, not when it runs.
        final boolean doShowEvent = event.getEventType() == DecoEvent.EventType.EVENT_SHOW ||
                event.getEffectType() == DecoDrawEffect.EffectType.EFFECT_SPIRAL_OUT ||
                event.getEffectType() == DecoDrawEffect.EffectType.EFFECT_SPIRAL_OUT_FILL;
        final boolean doMoveEvent = event.getEventType() == DecoEvent.EventType.EVENT_MOVE;
        // The runnable runs on the thread whose Looper created the Handler, event.getDelay() milliseconds
        // from now.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(doShowEvent && event.getLinkedViews() != null) {
                    for(View view : event.getLinkedViews()) {
                        // Empty text views get placeholder text on api <= 15
                        if(Build.VERSION.SDK_INT <= 15 && view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if(textView.getText().length() <= 0) {
                                textView.setText(" ");
                            }
                        }
                        // Made visible before the fade starts so that the fade from alpha 0 is
                        // seen.
                        view.setVisibility(View.VISIBLE);
                    }
                }

                if(!doMoveEvent && event.getLinkedViews() != null) {
                    for(final View target : event.getLinkedViews()) {
                        // Example: a show event fades from 0 to 1 and ends VISIBLE; any other
                        // non-move event fades from 1 to 0 and ends INVISIBLE.
                        float fromAlpha = doShowEvent ? 0 : 1;
                        float toAlpha = doShowEvent ? 1 : 0;
                        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
                        animation.setDuration(event.getFadeDuration());
                        // fillAfter keeps the final alpha until onAnimationEnd sets the matching
                        // visibility.
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                target.setVisibility(doShowEvent ? View.VISIBLE : View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        target.startAnimation(animation);
                    }
                }

                // Report to client that the event has run
                if(listener != null) {
                    listener.onEventStart(event);
                }
            }
        }, event.getDelay());
    }

    /**
     * Cancel all animation events
     */
    public void resetEvents() {
        // A null token removes every pending callback and message on this handler, so queued
        // events never run and the listener is never told of them; events that already ran are
        // unaffected.
        handler.removeCallbacksAndMessages(null);
    }
}
