/*
 * Returns the shared ConnectionParamsUpdateSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ConnectionParamsUpdateCompanion {
    public final KSerializer serializer() {
        return ConnectionParamsUpdateSerializer.INSTANCE;
    }
}
