/*
 * Defines the property-less "Signed Out" event as a shared INSTANCE compared by class alone.
 */
package analytics.events;

import java.util.Map;

public final class SignedOutEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, giving an empty map and persistence false.
     */
    public static final SignedOutEvent INSTANCE = new SignedOutEvent("Signed Out", null, false, 6);

    public SignedOutEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof SignedOutEvent;
    }

    @Override
    public final int hashCode() {
        return -2007310067;
    }

    @Override
    public final String toString() {
        return "SignedOut";
    }
}
