/*
 * Returns the shared TranscriptEditMutationSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class TranscriptEditMutationCompanion {
    public final KSerializer serializer() {
        return TranscriptEditMutationSerializer.INSTANCE;
    }
}
