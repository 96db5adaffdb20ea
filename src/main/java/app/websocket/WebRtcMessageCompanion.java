/*
 * Returns the shared WebRtcMessageSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class WebRtcMessageCompanion {
    public final KSerializer serializer() {
        return WebRtcMessageSerializer.INSTANCE;
    }
}
