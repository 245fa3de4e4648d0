// Stand-in for the DecoView chart library, which is not served here: a small working replacement
// with only the members the ultra power saver calls. Each series is drawn as an arc of its colour and
// width; events show the chart or animate a series to a position over their duration, after their
// delay, reporting progress to the series listeners and start and end to the event listener.
package com.hookedonplay.decoviewlib.events;

/** An event: show the chart, or move one series to a position. */
public class DecoEvent {
    public final EventType type;
    public final float position;
    public final long duration;
    public final long delay;
    public final int index;
    public final ExecuteEventListener listener;

    private DecoEvent(Builder builder) {
        type = builder.type;
        position = builder.position;
        duration = builder.duration;
        delay = builder.delay;
        index = builder.index;
        listener = builder.listener;
    }

    public enum EventType {
        EVENT_SHOW,
        EVENT_MOVE
    }

    /** Hears an event start and end. */
    public interface ExecuteEventListener {
        void onEventStart(DecoEvent event);

        void onEventEnd(DecoEvent event);
    }

    public static class Builder {
        private final EventType type;
        private final float position;
        private long duration = 1000;
        private long delay = 0;
        private int index = -1;
        private ExecuteEventListener listener;

        /** A show event. */
        public Builder(EventType type, boolean show) {
            this.type = type;
            // The show flag is ignored here; the real builder uses it to show or hide.
            this.position = 0;
        }

        /** A move of a series to a position. */
        public Builder(float position) {
            this.type = EventType.EVENT_MOVE;
            this.position = position;
        }

        /** Duration in milliseconds. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Delay in milliseconds before the event starts. */
        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /** The series the event moves. */
        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
