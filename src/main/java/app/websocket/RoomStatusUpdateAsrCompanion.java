/*
 * Returns the shared RoomStatusUpdateAsrSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class RoomStatusUpdateAsrCompanion {
    public final KSerializer serializer() {
        return RoomStatusUpdateAsrSerializer.INSTANCE;
    }
}
