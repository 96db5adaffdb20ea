/*
 * Returns the shared ConfidentialSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ConfidentialCompanion {
    public final KSerializer serializer() {
        return ConfidentialSerializer.INSTANCE;
    }
}
