/*
 * Returns the shared WebRtcTrackMetadataSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class WebRtcTrackMetadataCompanion {
    public final KSerializer serializer() {
        return WebRtcTrackMetadataSerializer.INSTANCE;
    }
}
