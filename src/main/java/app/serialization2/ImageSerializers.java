package app.serialization2;

import app.serialization.Serializer;

public final class ImageSerializers {
    /**
     * Returns the existing DarkThemeSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return DarkThemeSerializer.INSTANCE;
    }
}
