/*
 * Returns the shared AnswerSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AnswerCompanion {
    public final KSerializer serializer() {
        return AnswerSerializer.INSTANCE;
    }
}
