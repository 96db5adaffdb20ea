/*
 * Returns the shared PongToBackendSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class PongToBackendCompanion {
    public final KSerializer serializer() {
        return PongToBackendSerializer.INSTANCE;
    }
}
