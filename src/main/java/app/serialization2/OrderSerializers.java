package app.serialization2;

import app.serialization.Serializer;

public final class OrderSerializers {
    /**
     * Returns the existing ScaleSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return ScaleSerializer.INSTANCE;
    }
}
