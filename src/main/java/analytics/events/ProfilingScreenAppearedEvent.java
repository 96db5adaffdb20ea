/*
 * Defines the property-less "Profiling Screen Appeared" event as a shared INSTANCE whose equality
 * depends only on its class.
 */
package analytics.events;

import java.util.Map;

public final class ProfilingScreenAppearedEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final ProfilingScreenAppearedEvent INSTANCE = new ProfilingScreenAppearedEvent("Profiling Screen Appeared", null, false, 6);

    public ProfilingScreenAppearedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ProfilingScreenAppearedEvent;
    }

    @Override
    public final int hashCode() {
        return 597589633;
    }

    @Override
    public final String toString() {
        return "ProfilingScreenAppeared";
    }
}
