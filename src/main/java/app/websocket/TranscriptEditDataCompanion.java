/*
 * Returns the shared TranscriptEditDataSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class TranscriptEditDataCompanion {
    public final KSerializer serializer() {
        return TranscriptEditDataSerializer.INSTANCE;
    }
}
