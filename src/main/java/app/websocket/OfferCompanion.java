package app.websocket;

import app.serialization.Serializer;

public final class OfferCompanion {
    public final Serializer serializer() {
        // Returns the shared OfferSerializer instance. Every call yields the same object.
        return OfferSerializer.INSTANCE;
    }
}
