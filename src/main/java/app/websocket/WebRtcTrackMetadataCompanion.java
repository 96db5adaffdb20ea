package app.websocket;

import app.serialization.Serializer;

public final class WebRtcTrackMetadataCompanion {
    public final Serializer serializer() {
        // Returns the shared WebRtcTrackMetadataSerializer instance. Every call yields the same
        // object.
        return WebRtcTrackMetadataSerializer.INSTANCE;
    }
}
