/*
 * Provides the property-less "Keyboard Voice CTA Tapped in Show Mode" event as a shared INSTANCE;
 * any instance of the class equals any other.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user keyboard taps "voice" while in show mode.
 */
public final class TtsSpeechFullModeEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TtsSpeechFullModeEvent INSTANCE = new TtsSpeechFullModeEvent("Keyboard Voice CTA Tapped in Show Mode", null, false, 6);

    public TtsSpeechFullModeEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TtsSpeechFullModeEvent;
    }

    @Override
    public final int hashCode() {
        return -419489758;
    }

    @Override
    public final String toString() {
        return "TtsSpeechFullMode";
    }
}
