/*
 * Returns the shared WebRtcIceCandidateContentSerializer instance as this companion's serializer
 * object.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class WebRtcIceCandidateContentCompanion {
    public final KSerializer serializer() {
        return WebRtcIceCandidateContentSerializer.INSTANCE;
    }
}
