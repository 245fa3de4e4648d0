// Stand-in for the DecoView chart library, which is not served here: a small working replacement
// under the names the ultra power saver calls. Each series is drawn as an arc of its colour and
// width; events show the chart or animate a series to a position over their duration, after their
// delay, reporting progress to the series listeners and start and end to the event listener.
package com.hookedonplay.decoviewlib.c;

/** An event: show the chart, or move one series to a position. */
public class a {
    public final c_2 type;
    public final float position;
    public final long duration;
    public final long delay;
    public final int index;
    public final d_2 listener;

    private a(b_2 builder) {
        type = builder.type;
        position = builder.position;
        duration = builder.duration;
        delay = builder.delay;
        index = builder.index;
        listener = builder.listener;
    }

    public enum c_2 {
        EVENT_SHOW,
        EVENT_MOVE
    }

    /** Hears an event start and end. */
    public interface d_2 {
        void a(a event);

        void b(a event);
    }

    public static class b_2 {
        private final c_2 type;
        private final float position;
        private long duration = 1000;
        private long delay = 0;
        private int index = -1;
        private d_2 listener;

        /** A show event. */
        public b_2(c_2 type, boolean show) {
            this.type = type;
            this.position = 0;
        }

        /** A move of a series to a position. */
        public b_2(float position) {
            this.type = c_2.EVENT_MOVE;
            this.position = position;
        }

        /** Duration in milliseconds. */
        public b_2 p(long duration) {
            this.duration = duration;
            return this;
        }

        /** Delay in milliseconds before the event starts. */
        public b_2 q(long delay) {
            this.delay = delay;
            return this;
        }

        /** The series the event moves. */
        public b_2 r(int index) {
            this.index = index;
            return this;
        }

        public b_2 s(d_2 listener) {
            this.listener = listener;
            return this;
        }

        public a o() {
            return new a(this);
        }
    }
}
