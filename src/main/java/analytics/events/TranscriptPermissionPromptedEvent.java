/*
 * Defines the property-less "Transcript Permission Prompted" event as a shared INSTANCE; equality
 * depends only on the class.
 */
package analytics.events;

import java.util.Map;

public final class TranscriptPermissionPromptedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TranscriptPermissionPromptedEvent INSTANCE =
            new TranscriptPermissionPromptedEvent("Transcript Permission Prompted", null, false, 6);

    public TranscriptPermissionPromptedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TranscriptPermissionPromptedEvent;
    }

    @Override
    public final int hashCode() {
        return 1282767853;
    }

    @Override
    public final String toString() {
        return "TranscriptPermissionPrompted";
    }
}
