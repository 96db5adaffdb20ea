package app.serialization2;

import app.serialization.Serializer;

public final class ChannelSerializers {
    /**
     * Returns the existing FlagsSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return FlagsSerializer.INSTANCE;
    }
}
