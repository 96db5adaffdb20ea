package app.websocket;

import app.serialization.Serializer;

public final class WebRtcIceCandidateContentCompanion {
    public final Serializer serializer() {
        // Returns the shared WebRtcIceCandidateContentSerializer instance. Every call yields the
        // same object.
        return WebRtcIceCandidateContentSerializer.INSTANCE;
    }
}
