package app.websocket;

import app.serialization.Serializer;

public final class WebrtcTrackMuteStateCompanion {
    public final Serializer serializer() {
        // Returns the shared WebrtcTrackMuteStateSerializer instance. Every call yields the same
        // object.
        return WebrtcTrackMuteStateSerializer.INSTANCE;
    }
}
