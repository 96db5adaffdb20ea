/*
 * Returns the shared RoomStatusUpdateSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class RoomStatusUpdateCompanion {
    public final KSerializer serializer() {
        return RoomStatusUpdateSerializer.INSTANCE;
    }
}
