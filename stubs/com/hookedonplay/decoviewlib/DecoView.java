// Stand-in for the DecoView chart library, which is not served here: a small working replacement
// with only the members the ultra power saver calls. Each series is drawn as an arc of its colour and
// width; events show the chart or animate a series to a position over their duration, after their
// delay, reporting progress to the series listeners and start and end to the event listener.
package com.hookedonplay.decoviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Runs an event after its delay. */
    public void addEvent(final DecoEvent event) {
        postDelayed(() -> run(event), event.delay);
    }

    private void run(final DecoEvent event) {
        if (event.listener != null) event.listener.onEventStart(event);
        ValueAnimator animator;
        if (event.type == DecoEvent.EventType.EVENT_MOVE && event.index >= 0 && event.index < series.size()) {
            final SeriesItem item = series.get(event.index);
            animator = ValueAnimator.ofFloat(item.position, event.position);
            animator.addUpdateListener(update -> {
                item.moveTo((Float) update.getAnimatedValue());
                invalidate();
            });
        } else {
            for (SeriesItem item : series) item.visible = true;
            invalidate();
            animator = ValueAnimator.ofFloat(0, 1);
        }
        animator.setDuration(event.duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (event.listener != null) event.listener.onEventEnd(event);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SeriesItem item : series) {
            if (!item.visible) continue;
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            float inset = item.lineWidth / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, -90, 360 * (item.position - item.min) / (item.max - item.min), false, paint);
        }
    }
}
