/*
 * Returns the shared TranslationSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class TranslationCompanion {
    public final KSerializer serializer() {
        return TranslationSerializer.INSTANCE;
    }
}
