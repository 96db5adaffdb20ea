/*
 * Defines the property-less "Transcript Viewed" event as a shared INSTANCE compared by class
 * alone.
 */
package analytics.events;

import java.util.Map;

public final class TranscriptViewedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TranscriptViewedEvent INSTANCE = new TranscriptViewedEvent("Transcript Viewed", null, false, 6);

    public TranscriptViewedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TranscriptViewedEvent;
    }

    @Override
    public final int hashCode() {
        return 1737033343;
    }

    @Override
    public final String toString() {
        return "TranscriptViewed";
    }
}
