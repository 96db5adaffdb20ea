/*
 * Exposes the shared DarkThemeSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class ImageSerializers {
    public final KSerializer serializer() {
        return DarkThemeSerializer.INSTANCE;
    }
}
