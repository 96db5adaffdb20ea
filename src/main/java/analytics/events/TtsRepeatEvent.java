/*
 * Provides the property-less "Keyboard Repeat CTA Tapped" event as a shared INSTANCE compared by
 * class alone.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user keyboard taps "repeat".
 */
public final class TtsRepeatEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TtsRepeatEvent INSTANCE = new TtsRepeatEvent("Keyboard Repeat CTA Tapped", null, false, 6);

    public TtsRepeatEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TtsRepeatEvent;
    }

    @Override
    public final int hashCode() {
        return -564848663;
    }

    @Override
    public final String toString() {
        return "TtsRepeat";
    }
}
