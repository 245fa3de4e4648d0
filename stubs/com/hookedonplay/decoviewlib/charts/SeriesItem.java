// Stand-in for the DecoView chart library, which is not served here: a small working replacement
// with only the members the ultra power saver calls. Each series is drawn as an arc of its colour and
// width; events show the chart or animate a series to a position over their duration, after their
// delay, reporting progress to the series listeners and start and end to the event listener.
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

/** A series: an arc from min to max, filled up to its current position. */
public class SeriesItem {
    public final int color;
    public final float min;
    public final float max;
    public final float lineWidth;
    public boolean visible;
    public float position;
    private final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        visible = builder.visible;
        lineWidth = builder.lineWidth;
    }

    /** Adds a listener for the series' progress. */
    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    /** Moves the series to a position and tells its listeners. */
    public void moveTo(float newPosition) {
        position = newPosition;
        float percentComplete = (position - min) / (max - min);
        for (SeriesItemListener listener : listeners) {
            listener.onSeriesItemDisplayProgress(percentComplete);
            listener.onSeriesItemAnimationProgress(percentComplete, position);
        }
    }

    public interface SeriesItemListener {
        void onSeriesItemDisplayProgress(float percentFilled);

        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);
    }

    /** Builds a series of one colour. */
    public static class Builder {
        private final int color;
        private float min = 0;
        private float max = 100;
        private float initial = 0;
        private boolean visible = true;
        private float lineWidth = 10;

        public Builder(int color) {
            this.color = color;
        }

        /** Range and initial position. */
        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        /** Whether the series shows before a show event. */
        public Builder setInitialVisibility(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** Line width in pixels. */
        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
