/*
 * Returns the shared ConnectionSucceedSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ConnectionSucceedCompanion {
    public final KSerializer serializer() {
        return ConnectionSucceedSerializer.INSTANCE;
    }
}
