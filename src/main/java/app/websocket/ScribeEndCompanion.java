/*
 * Returns the shared ScribeEndSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ScribeEndCompanion {
    public final KSerializer serializer() {
        return ScribeEndSerializer.INSTANCE;
    }
}
