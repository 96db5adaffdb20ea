/*
 * Builds the "Notification Permission Prompted" event whose single "result" property is the
 * isGranted argument rendered by Booleans.toText; that argument is kept in the field granted,
 * which alone drives equality and hashing.
 */
package analytics.events;

import kotlin.Pair;

import format.Booleans;

import kotlin.collections.MapsKt;

public final class NotificationPermissionPromptedEvent extends AnalyticsEvent {

    public final boolean granted;

    /**
     * @param isGranted Whether the user granted (true) or denied (false).
     */
    public NotificationPermissionPromptedEvent(boolean isGranted) {
        // Flag 4 keeps this map and forces persistence false; the flag is boxed with
        // Boolean.valueOf before conversion, and the map value is whatever text Booleans.toText
        // returns for it.
        super(
                "Notification Permission Prompted",
                MapsKt.mapOf(new Pair("result", Booleans.toText(Boolean.valueOf(isGranted)))),
                false,
                4
        );
        this.granted = isGranted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof NotificationPermissionPromptedEvent
                    && this.granted == ((NotificationPermissionPromptedEvent) o).granted;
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
        return "NotificationPermissionPrompted(granted=" + this.granted + ")";
    }
}
