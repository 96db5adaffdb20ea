package app.serialization2;

import app.serialization.Serializer;

public final class WidgetSerializers {
    /**
     * Returns the existing TranscriptSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return TranscriptSerializer.INSTANCE;
    }
}
