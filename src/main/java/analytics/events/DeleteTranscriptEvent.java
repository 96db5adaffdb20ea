/*
 * Builds the "Delete Transcript" event, whose properties record a fixed method of "edit" and
 * whether everything was deleted; two events are equal exactly when their deleteAll flags match.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class DeleteTranscriptEvent extends AnalyticsEvent {

    public final boolean deleteAll;

    /**
     * @param deleteAll Whether the user deleted all conversations at once.
     */
    public DeleteTranscriptEvent(boolean deleteAll) {
        // Flag 4 forces persistence false but keeps this map, so new DeleteTranscriptEvent(true)
        // carries {method=edit, delete_all=true}, with the boolean boxed.
        super(
                "Delete Transcript",
                MapsKt.mapOf(
                        new Pair[] {
                                new Pair("method", "edit"),
                                new Pair("delete_all", deleteAll)
                        }
                ),
                false,
                4
        );
        this.deleteAll = deleteAll;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof DeleteTranscriptEvent && this.deleteAll == ((DeleteTranscriptEvent) o).deleteAll;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.deleteAll);
    }

    @Override
    public final String toString() {
        return "DeleteTranscript(deleteAll=" + this.deleteAll + ")";
    }
}
