/*
 * Defines the property-less "PiP Stopped" event as a shared INSTANCE compared by class alone.
 */
package analytics.events;

import java.util.Map;

public final class PipStoppedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, giving an empty map and persistence false.
     */
    public static final PipStoppedEvent INSTANCE = new PipStoppedEvent("PiP Stopped", null, false, 6);

    public PipStoppedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof PipStoppedEvent;
    }

    @Override
    public final int hashCode() {
        return -689683141;
    }

    @Override
    public final String toString() {
        return "PiPStopped";
    }
}
