/*
 * Provides the property-less "Leaver Notification Opened" event as a shared INSTANCE; any instance
 * of the class equals any other.
 */
package analytics.events;

import java.util.Map;

/**
 * The user opened a leaver notification.
 */
public final class LeaverNotificationOpenedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final LeaverNotificationOpenedEvent INSTANCE = new LeaverNotificationOpenedEvent("Leaver Notification Opened", null, false, 6);

    public LeaverNotificationOpenedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LeaverNotificationOpenedEvent;
    }

    @Override
    public final int hashCode() {
        return -840027820;
    }

    @Override
    public final String toString() {
        return "LeaverNotificationOpened";
    }
}
