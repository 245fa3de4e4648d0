/*
 * Reports the adapter position of the view the SnapHelper would snap to, calling the listener only
 * when that position differs from the last one seen. NotifyMode decides whether the check runs on
 * every scroll callback or only when scrolling becomes idle. Both paths share lastPosition through
 * notifyPositionChanged.
 */
package com.bridazo.pro.beeztel.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class ScrollPositionTracker extends RecyclerView.OnScrollListener {

    public SnapHelper snapHelper = null;
    public NotifyMode notifyMode = null;
    public PositionListener listener = null;
    /**
     * Starts at -1, the same value findPosition returns when nothing is found, so an initial -1
     * result is never reported.
     */
    private int lastPosition = -1;

    public ScrollPositionTracker(SnapHelper snapHelper, NotifyMode notifyMode, PositionListener listener) {
        this.snapHelper = snapHelper;
        this.notifyMode = notifyMode;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs once the scroll has settled rather than on every frame.
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPositionChanged(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL) {
            notifyPositionChanged(recyclerView);
        }

    }

    /**
     * Returns -1 when there is no layout manager or the snap helper finds no snap view. Otherwise
     * it returns that view's position from the layout manager.
     */
    public int findPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        } else {
            View snapView = this.snapHelper.findSnapView(layoutManager);
            return snapView == null ? -1 : layoutManager.getPosition(snapView);
        }
    }

    public void notifyPositionChanged(RecyclerView recyclerView) {
        int position = this.findPosition(recyclerView);
        boolean changed = this.lastPosition != position;
        if (changed) {
            if (this.listener != null) {
                this.listener.onPositionChanged(position);
            }

            // Updated even with no listener set, so a listener assigned later only hears of later
            // changes.
            this.lastPosition = position;
        }

    }

    public enum NotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE;
    }
}
