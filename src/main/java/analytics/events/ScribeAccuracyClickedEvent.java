/*
 * Defines the property-less "Scribe Accuracy Clicked" event as a shared INSTANCE whose equality
 * depends only on its class.
 */
package analytics.events;

import java.util.Map;

public final class ScribeAccuracyClickedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final ScribeAccuracyClickedEvent INSTANCE = new ScribeAccuracyClickedEvent("Scribe Accuracy Clicked", null, false, 6);

    public ScribeAccuracyClickedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ScribeAccuracyClickedEvent;
    }

    @Override
    public final int hashCode() {
        return 1576248959;
    }

    @Override
    public final String toString() {
        return "ScribeAccuracyClicked";
    }
}
