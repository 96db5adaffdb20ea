package app.serialization2;

import app.serialization.Serializer;

public final class LinkSerializers {
    /**
     * Returns the existing LightThemeSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return LightThemeSerializer.INSTANCE;
    }
}
