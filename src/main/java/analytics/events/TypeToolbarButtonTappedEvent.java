/*
 * Defines the property-less "Type Toolbar Button Tapped" event as a shared INSTANCE whose equality
 * depends only on its class.
 */
package analytics.events;

import java.util.Map;

public final class TypeToolbarButtonTappedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TypeToolbarButtonTappedEvent INSTANCE = new TypeToolbarButtonTappedEvent("Type Toolbar Button Tapped", null, false, 6);

    public TypeToolbarButtonTappedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TypeToolbarButtonTappedEvent;
    }

    @Override
    public final int hashCode() {
        return -122600166;
    }

    @Override
    public final String toString() {
        return "TypeToolbarButtonTapped";
    }
}
