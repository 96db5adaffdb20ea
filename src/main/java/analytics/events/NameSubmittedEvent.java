/*
 * Provides the property-less "Name Submitted" event as a shared INSTANCE compared by class alone.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user name is submitted.
 */
public final class NameSubmittedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final NameSubmittedEvent INSTANCE = new NameSubmittedEvent("Name Submitted", null, false, 6);

    public NameSubmittedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof NameSubmittedEvent;
    }

    @Override
    public final int hashCode() {
        return -2020359253;
    }

    @Override
    public final String toString() {
        return "NameSubmitted";
    }
}
