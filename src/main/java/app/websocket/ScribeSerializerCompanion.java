/*
 * Returns the shared CalibrationSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ScribeSerializerCompanion {
    public final KSerializer serializer() {
        return CalibrationSerializer.INSTANCE;
    }
}
