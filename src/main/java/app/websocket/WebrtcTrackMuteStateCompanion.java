/*
 * Returns the shared WebrtcTrackMuteStateSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class WebrtcTrackMuteStateCompanion {
    public final KSerializer serializer() {
        return WebrtcTrackMuteStateSerializer.INSTANCE;
    }
}
