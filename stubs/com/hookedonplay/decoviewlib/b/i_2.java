// Stand-in for the DecoView chart library, which is not served here: a small working replacement
// under the names the ultra power saver calls. Each series is drawn as an arc of its colour and
// width; events show the chart or animate a series to a position over their duration, after their
// delay, reporting progress to the series listeners and start and end to the event listener.
package com.hookedonplay.decoviewlib.b;

import java.util.ArrayList;
import java.util.List;

/** A series: an arc from min to max, filled up to its current position. */
public class i_2 {
    public final int color;
    public final float min;
    public final float max;
    public final float lineWidth;
    public boolean visible;
    public float position;
    private final List<d_2> listeners = new ArrayList<>();

    private i_2(b_2 builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        visible = builder.visible;
        lineWidth = builder.lineWidth;
    }

    /** Adds a listener for the series' progress. */
    public void a(d_2 listener) {
        listeners.add(listener);
    }

    /** Moves the series to a position and tells its listeners. */
    public void moveTo(float newPosition) {
        position = newPosition;
        float percentComplete = (position - min) / (max - min);
        for (d_2 listener : listeners) {
            listener.a(percentComplete);
            listener.b(percentComplete, position);
        }
    }

    public interface d_2 {
        void a(float percentFilled);

        void b(float percentComplete, float currentPosition);
    }

    /** Builds a series of one colour. */
    public static class b_2 {
        private final int color;
        private float min = 0;
        private float max = 100;
        private float initial = 0;
        private boolean visible = true;
        private float lineWidth = 10;

        public b_2(int color) {
            this.color = color;
        }

        /** Range and initial position. */
        public b_2 x(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        /** Whether the series shows before a show event. */
        public b_2 u(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** Line width in pixels. */
        public b_2 w(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public i_2 t() {
            return new i_2(this);
        }
    }
}
