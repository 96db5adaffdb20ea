/*
 * Returns the shared StateSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class StateCompanion {
    public final KSerializer serializer() {
        return StateSerializer.INSTANCE;
    }
}
