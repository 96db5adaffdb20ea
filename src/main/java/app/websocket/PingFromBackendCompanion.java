/*
 * Returns the shared PingFromBackendSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class PingFromBackendCompanion {
    public final KSerializer serializer() {
        return PingFromBackendSerializer.INSTANCE;
    }
}
