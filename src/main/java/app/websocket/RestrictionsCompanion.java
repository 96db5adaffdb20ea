/*
 * Returns the shared RestrictionsSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class RestrictionsCompanion {
    public final KSerializer serializer() {
        return RestrictionsSerializer.INSTANCE;
    }
}
