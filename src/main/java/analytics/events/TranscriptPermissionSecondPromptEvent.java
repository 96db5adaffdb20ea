/*
 * Builds the "Transcript Permission - Second Prompt First Conversation" event whose "result"
 * property records the isGranted outcome; equality and hashing use only that flag.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class TranscriptPermissionSecondPromptEvent extends AnalyticsEvent {

    public final boolean isGranted;

    /**
     * @param isGranted Whether the user granted the permission.
     */
    public TranscriptPermissionSecondPromptEvent(boolean isGranted) {
        // Flag 4 keeps this map and forces persistence false; true yields {result=granted} and
        // false yields {result=denied}.
        super(
                "Transcript Permission - Second Prompt First Conversation",
                MapsKt.mapOf(new Pair("result", isGranted ? "granted" : "denied")),
                false,
                4
        );
        this.isGranted = isGranted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Null or any other type fails the instanceof test and is unequal.
            return o instanceof TranscriptPermissionSecondPromptEvent
                    && this.isGranted == ((TranscriptPermissionSecondPromptEvent) o).isGranted;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isGranted);
    }

    @Override
    public final String toString() {
        return "TranscriptPermissionSecondPrompt(isGranted=" + this.isGranted + ")";
    }
}
