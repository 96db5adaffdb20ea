/*
 * Returns the shared ScribeUserSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ScribeUserCompanion {
    public final KSerializer serializer() {
        return ScribeUserSerializer.INSTANCE;
    }
}
