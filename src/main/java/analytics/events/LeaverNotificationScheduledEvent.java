/*
 * Provides the property-less "Leaver Notification Scheduled" event as a shared INSTANCE; any
 * instance of the class equals any other.
 */
package analytics.events;

import java.util.Map;

/**
 * A leaver notification was scheduled.
 */
public final class LeaverNotificationScheduledEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final LeaverNotificationScheduledEvent INSTANCE = new LeaverNotificationScheduledEvent("Leaver Notification Scheduled", null, false, 6);

    public LeaverNotificationScheduledEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LeaverNotificationScheduledEvent;
    }

    @Override
    public final int hashCode() {
        return -206361630;
    }

    @Override
    public final String toString() {
        return "LeaverNotificationScheduled";
    }
}
