/*
 * Holds one analytics event as a shared static instance, with equality and hashing fixed by the
 * class alone.
 */
package analytics.events;

import java.util.Map;

public final class ReportIssueScribeCta extends AnalyticsEvent {

    public static final ReportIssueScribeCta reportIssueScribeCta = new ReportIssueScribeCta("Report an Issue for Scribe CTA", null, false, 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Any instance matches, whatever its constructor arguments.
        if (!(o instanceof ReportIssueScribeCta))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1756069552;
    }

    /**
     * Returns a fixed label, not the event name given to the superclass.
     */
    @Override
    public final String toString() {
        return "ReportAnIssueForScribeCTA";
    }

    public ReportIssueScribeCta(String str, Map map, boolean z, int i) {
        super(str, map, z, i);
    }

}
