/*
 * Builds the "Microphone Permission Prompted" event whose single "result" property is the granted
 * flag rendered by Booleans.toText; equality and hashing use only granted.
 */
package analytics.events;

import kotlin.Pair;

import format.Booleans;

import kotlin.collections.MapsKt;

public final class MicrophonePermissionPromptedEvent extends AnalyticsEvent {

    public final boolean granted;

    /**
     * @param granted Whether the user granted (true) or denied (false).
     */
    public MicrophonePermissionPromptedEvent(boolean granted) {
        // Flag 4 keeps this map and forces persistence false; the flag is boxed with
        // Boolean.valueOf before conversion, and the map value is whatever text Booleans.toText
        // returns for it.
        super(
                "Microphone Permission Prompted",
                MapsKt.mapOf(new Pair("result", Booleans.toText(Boolean.valueOf(granted)))),
                false,
                4
        );
        this.granted = granted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof MicrophonePermissionPromptedEvent
                    && this.granted == ((MicrophonePermissionPromptedEvent) o).granted;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.granted);
    }

    @Override
    public final String toString() {
        return "MicrophonePermissionPrompted(granted=" + this.granted + ")";
    }
}
