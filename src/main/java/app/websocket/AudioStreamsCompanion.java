/*
 * Returns the shared AudioStreamsSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioStreamsCompanion {
    public final KSerializer serializer() {
        return AudioStreamsSerializer.INSTANCE;
    }
}
