package app.serialization2;

import app.serialization.Serializer;

public final class GroupSerializers {
    /**
     * Returns the existing ThemeSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
