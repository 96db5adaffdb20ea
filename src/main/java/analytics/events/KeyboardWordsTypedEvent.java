/*
 * Builds the "Keyboard Words Typed" event carrying the word count as its only property; equality
 * compares count and the hash is Long.hashCode of it.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class KeyboardWordsTypedEvent extends AnalyticsEvent {

    public final long count;

    /**
     * @param count The number of words typed
     */
    public KeyboardWordsTypedEvent(long count) {
        // Flag 4 keeps the map and forces persistence false; a count of 12 is stored boxed as a
        // Long, giving {count=12}.
        super("Keyboard Words Typed", MapsKt.mapOf(new Pair("count", count)), false, 4);
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof KeyboardWordsTypedEvent && this.count == ((KeyboardWordsTypedEvent) o).count;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KeyboardWordsTyped(count=").append(this.count).append(")");
        return builder.toString();
    }
}
