/*
 * Returns the shared DownAudioSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class DownAudioCompanion {
    public final KSerializer serializer() {
        return DownAudioSerializer.INSTANCE;
    }
}
