/*
 * Provides the property-less "Keyboard Stop CTA Tapped" event as a shared INSTANCE compared by
 * class alone.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user keyboard taps "stop".
 */
public final class TtsStopEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, giving an empty map and persistence false.
     */
    public static final TtsStopEvent INSTANCE = new TtsStopEvent("Keyboard Stop CTA Tapped", null, false, 6);

    public TtsStopEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TtsStopEvent;
    }

    @Override
    public final int hashCode() {
        return 946941392;
    }

    @Override
    public final String toString() {
        return "TtsStop";
    }
}
