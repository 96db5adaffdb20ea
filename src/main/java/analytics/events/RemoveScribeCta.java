/*
 * Holds one analytics event as a shared static instance whose equality ignores the constructor
 * arguments.
 */
package analytics.events;

import java.util.Map;

public final class RemoveScribeCta extends AnalyticsEvent {

    public static final RemoveScribeCta removeScribeCta = new RemoveScribeCta("Remove Scribe CTA", null, false, 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Any instance matches, whatever it was built with; the constant hash code stays
        // consistent with this.
        if (!(o instanceof RemoveScribeCta))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1304073405;
    }

    @Override
    public final String toString() {
        return "RemoveScribeCTA";
    }

    public RemoveScribeCta(String str, Map map, boolean z, int i) {
        super(str, map, z, i);
    }

}
