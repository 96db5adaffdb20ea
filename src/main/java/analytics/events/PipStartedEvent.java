/*
 * Defines the property-less "PiP Started" event as a shared INSTANCE compared by class alone.
 */
package analytics.events;

import java.util.Map;

public final class PipStartedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, giving an empty map and persistence false.
     */
    public static final PipStartedEvent INSTANCE = new PipStartedEvent("PiP Started", null, false, 6);

    public PipStartedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof PipStartedEvent;
    }

    @Override
    public final int hashCode() {
        return -702549009;
    }

    @Override
    public final String toString() {
        return "PiPStarted";
    }
}
