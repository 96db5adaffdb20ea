/*
 * Returns the shared OfferSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class OfferCompanion {
    public final KSerializer serializer() {
        return OfferSerializer.INSTANCE;
    }
}
