/*
 * Returns the shared AudioQualitySerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioQualityCompanion {
    public final KSerializer serializer() {
        return AudioQualitySerializer.INSTANCE;
    }
}
