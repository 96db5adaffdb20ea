/*
 * Defines the property-less "Accuracy Settings Clicked" event as a shared INSTANCE whose equality
 * depends only on its class.
 */
package analytics.events;

import java.util.Map;

public final class AccuracySettingsClickedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final AccuracySettingsClickedEvent INSTANCE = new AccuracySettingsClickedEvent("Accuracy Settings Clicked", null, false, 6);

    public AccuracySettingsClickedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof AccuracySettingsClickedEvent;
    }

    @Override
    public final int hashCode() {
        return 267265926;
    }

    @Override
    public final String toString() {
        return "AccuracySettingsClicked";
    }
}
