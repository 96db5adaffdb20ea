/*
 * Provides the property-less "Keyboard Flash in Show Mode" event as a shared INSTANCE compared by
 * class alone.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when the keyboard flashes while in show mode.
 */
public final class TtsFlashEvent extends AnalyticsEvent {

    /**
     * Flags 6 sets bits 2 and 4, replacing the null map with an empty one and forcing persistence
     * false.
     */
    public static final TtsFlashEvent INSTANCE = new TtsFlashEvent("Keyboard Flash in Show Mode", null, false, 6);

    public TtsFlashEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof TtsFlashEvent;
    }

    @Override
    public final int hashCode() {
        return -721845278;
    }

    @Override
    public final String toString() {
        return "TtsFlash";
    }
}
