/*
 * Returns the shared ScribeSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ScribeCompanion {
    public final KSerializer serializer() {
        return ScribeSerializer.INSTANCE;
    }
}
