/*
 * Returns the shared PipSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class PipCompanion {
    public final KSerializer serializer() {
        return PipSerializer.INSTANCE;
    }
}
