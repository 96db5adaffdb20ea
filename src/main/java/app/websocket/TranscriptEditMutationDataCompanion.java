/*
 * Returns the shared TranscriptEditMutationDataSerializer instance as this companion's serializer
 * object.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class TranscriptEditMutationDataCompanion {
    public final KSerializer serializer() {
        return TranscriptEditMutationDataSerializer.INSTANCE;
    }
}
