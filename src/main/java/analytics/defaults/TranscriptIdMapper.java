/*
 * Maps a TranscriptGroup to a new list holding the id of each of its participants, in the order
 * getParticipants() iterates them; INSTANCE is a shared stateless converter.
 */
package analytics.defaults;

import model.TranscriptGroup;

import kotlin.collections.CollectionsKt;

import mapping.Converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TranscriptIdMapper implements Converter {
    public static final TranscriptIdMapper INSTANCE = new TranscriptIdMapper();

    @Override
    public final Iterable mapFrom(Object o) {
        TranscriptGroup transcriptGroup = (TranscriptGroup) o;
        int mode = DefaultsConfig.mode;
        Collection<TranscriptGroup> participants = transcriptGroup.getParticipants();
        // Presized to the participant count, since collectionSizeOrDefault returns the size for
        // any Collection.
        List<Object> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
        for (TranscriptGroup participant : participants) {
            ids.add(participant.getId());
        }

        return ids;
    }
}
