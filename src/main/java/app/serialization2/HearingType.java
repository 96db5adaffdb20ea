package app.serialization2;

import app.serialization.Serializer;

public final class HearingType {
    /**
     * Returns the existing SpeakerSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return SpeakerSerializer.INSTANCE;
    }
}
