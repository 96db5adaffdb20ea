/*
 * Returns the shared SignalNumberSpeakersSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class SignalNumberSpeakersCompanion {
    public final KSerializer serializer() {
        return SignalNumberSpeakersSerializer.INSTANCE;
    }
}
