/*
 * Builds the "Profiling End" event whose "result" property is "success" when isSuccess is true and
 * "left" otherwise; events compare equal when isSuccess matches.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ProfilingEndEvent extends AnalyticsEvent {

    public final boolean isSuccess;

    /**
     * @param isSuccess Whether the user finished the screen
     */
    public ProfilingEndEvent(boolean isSuccess) {
        // Flag 4 keeps this one-entry map and forces persistence false, so new
        // ProfilingEndEvent(false) carries {result=left}.
        super(
                "Profiling End",
                MapsKt.mapOf(new Pair("result", isSuccess ? "success" : "left")),
                false,
                4
        );
        this.isSuccess = isSuccess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof ProfilingEndEvent && this.isSuccess == ((ProfilingEndEvent) o).isSuccess;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSuccess);
    }

    @Override
    public final String toString() {
        return "ProfilingEnd(isSuccess=" + this.isSuccess + ")";
    }
}
