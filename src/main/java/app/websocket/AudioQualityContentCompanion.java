/*
 * Returns the shared AudioQualityContentSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioQualityContentCompanion {
    public final KSerializer serializer() {
        return AudioQualityContentSerializer.INSTANCE;
    }
}
