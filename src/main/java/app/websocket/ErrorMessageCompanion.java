/*
 * Returns the shared ErrorMessageSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class ErrorMessageCompanion {
    public final KSerializer serializer() {
        return ErrorMessageSerializer.INSTANCE;
    }
}
