/*
 * Defines the property-less "Transcript Permission - Banner CTA" event as a shared INSTANCE;
 * equality depends only on the class.
 */
package analytics.events;

import java.util.Map;

public final class TranscriptPermissionBannerCtaEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TranscriptPermissionBannerCtaEvent INSTANCE = new TranscriptPermissionBannerCtaEvent("Transcript Permission - Banner CTA", null, false, 6);

    public TranscriptPermissionBannerCtaEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TranscriptPermissionBannerCtaEvent;
    }

    @Override
    public final int hashCode() {
        return -1590620010;
    }

    @Override
    public final String toString() {
        return "TranscriptPermissionBanner";
    }
}
