/*
 * Returns the shared AudioStreamSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioStreamCompanion {
    public final KSerializer serializer() {
        return AudioStreamSerializer.INSTANCE;
    }
}
