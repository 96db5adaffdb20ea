package app.websocket;

import app.serialization.Serializer;

public final class WebRtcMessageCompanion {
    public final Serializer serializer() {
        // Returns the shared WebRtcMessageSerializer instance. Every call yields the same object.
        return WebRtcMessageSerializer.INSTANCE;
    }
}
