/*
 * Builds the "Intent Profiled" event with a single "Intent" property derived from isOrganization;
 * equality and hashing follow that one flag, so only two distinct values exist.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class IntentProfiledEvent extends AnalyticsEvent {

    public final boolean isOrganization;

    /**
     * @param isOrganization The user's intent
     */
    public IntentProfiledEvent(boolean isOrganization) {
        // Flag 4 keeps this map and forces persistence false; true maps to "organization" and
        // false to "individual", so new IntentProfiledEvent(false) carries {Intent=individual}.
        super(
                "Intent Profiled",
                MapsKt.mapOf(new Pair("Intent", isOrganization ? "organization" : "individual")),
                false,
                4
        );
        this.isOrganization = isOrganization;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof IntentProfiledEvent && this.isOrganization == ((IntentProfiledEvent) o).isOrganization;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOrganization);
    }

    @Override
    public final String toString() {
        return "IntentProfiled(isOrganization=" + this.isOrganization + ")";
    }
}
