/*
 * Builds the "Voice Checked" event with a "Voice" property of "voicing" or "non voicing" taken
 * from isVoicing; equality and hashing follow that flag.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class VoiceCheckedEvent extends AnalyticsEvent {

    public final boolean isVoicing;

    public VoiceCheckedEvent(boolean isVoicing) {
        // Flag 4 keeps this map and forces persistence false, so new VoiceCheckedEvent(false)
        // carries {Voice=non voicing}.
        super(
                "Voice Checked",
                MapsKt.mapOf(
                        new Pair("Voice", isVoicing ? "voicing" : "non voicing")
                ),
                false,
                4
        );
        this.isVoicing = isVoicing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof VoiceCheckedEvent && this.isVoicing == ((VoiceCheckedEvent) obj).isVoicing;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isVoicing);
    }

    @Override
    public final String toString() {
        return "VoiceChecked(isVoicing=" + this.isVoicing + ")";
    }
}
