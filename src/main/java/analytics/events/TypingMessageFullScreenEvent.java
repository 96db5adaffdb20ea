/*
 * Provides the property-less "Keyboard Show CTA Tapped" event as a shared INSTANCE; any instance
 * of the class equals any other.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user keyboard taps "show".
 */
public final class TypingMessageFullScreenEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TypingMessageFullScreenEvent INSTANCE = new TypingMessageFullScreenEvent("Keyboard Show CTA Tapped", null, false, 6);

    public TypingMessageFullScreenEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TypingMessageFullScreenEvent;
    }

    @Override
    public final int hashCode() {
        return 1364044230;
    }

    @Override
    public final String toString() {
        return "TypingMessageFullScreen";
    }
}
