/*
 * Provides the property-less "Resume Subscription" event as a shared INSTANCE; any instance of the
 * class equals any other.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a user goes to resume their subscription.
 */
public final class ResumeSubscriptionEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final ResumeSubscriptionEvent INSTANCE = new ResumeSubscriptionEvent("Resume Subscription", null, false, 6);

    public ResumeSubscriptionEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ResumeSubscriptionEvent;
    }

    @Override
    public final int hashCode() {
        return 798881231;
    }

    @Override
    public final String toString() {
        return "ResumeSubscription";
    }
}
