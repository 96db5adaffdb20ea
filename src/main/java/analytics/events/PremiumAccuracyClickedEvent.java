/*
 * Defines the property-less "Premium Accuracy Clicked" event as a shared INSTANCE whose equality
 * depends only on its class.
 */
package analytics.events;

import java.util.Map;

public final class PremiumAccuracyClickedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final PremiumAccuracyClickedEvent INSTANCE = new PremiumAccuracyClickedEvent("Premium Accuracy Clicked", null, false, 6);

    public PremiumAccuracyClickedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof PremiumAccuracyClickedEvent;
    }

    @Override
    public final int hashCode() {
        return 1116374780;
    }

    @Override
    public final String toString() {
        return "PremiumAccuracyClicked";
    }
}
