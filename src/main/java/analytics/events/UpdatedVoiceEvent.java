/*
 * Defines the property-less "Updated Voice" event as a shared INSTANCE compared by class alone.
 */
package analytics.events;

import java.util.Map;

public final class UpdatedVoiceEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final UpdatedVoiceEvent INSTANCE = new UpdatedVoiceEvent("Updated Voice", null, false, 6);

    public UpdatedVoiceEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof UpdatedVoiceEvent;
    }

    @Override
    public final int hashCode() {
        return -231098148;
    }

    @Override
    public final String toString() {
        return "UpdatedVoice";
    }
}
