/*
 * Returns the shared AudioParamsSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AudioParamsCompanion {
    public final KSerializer serializer() {
        return AudioParamsSerializer.INSTANCE;
    }
}
