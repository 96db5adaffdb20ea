/*
 * Builds the "Scribe Modal Appeared" event with a "state" property chosen from hasScribeCredits;
 * equality and hashing follow that single flag.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ScribeModalAppearedEvent extends AnalyticsEvent {

    public final boolean hasScribeCredits;

    /**
     * @param hasScribeCredits Whether the user has Scribe minutes.
     */
    public ScribeModalAppearedEvent(boolean hasScribeCredits) {
        // Flag 4 keeps this map and forces persistence false; true yields {state=with_minutes} and
        // false yields {state=without_minutes}.
        super(
                "Scribe Modal Appeared",
                MapsKt.mapOf(new Pair("state", hasScribeCredits ? "with_minutes" : "without_minutes")),
                false,
                4
        );
        this.hasScribeCredits = hasScribeCredits;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Null or any other type fails the instanceof test and is unequal.
            return o instanceof ScribeModalAppearedEvent
                    && this.hasScribeCredits == ((ScribeModalAppearedEvent) o).hasScribeCredits;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasScribeCredits);
    }

    @Override
    public final String toString() {
        return "ScribeModalAppeared(hasScribeCredits=" + this.hasScribeCredits + ")";
    }
}
