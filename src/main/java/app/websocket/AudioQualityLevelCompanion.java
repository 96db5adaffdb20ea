/*
 * Returns the shared AudioQualityLevelSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioQualityLevelCompanion {
    public final KSerializer serializer() {
        return AudioQualityLevelSerializer.INSTANCE;
    }
}
