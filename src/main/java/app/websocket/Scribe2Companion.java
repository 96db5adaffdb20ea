/*
 * Returns the shared Scribe2Serializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class Scribe2Companion {
    public final KSerializer serializer() {
        return Scribe2Serializer.INSTANCE;
    }
}
