/*
 * Exposes the shared LightThemeSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class LinkSerializers {
    public final KSerializer serializer() {
        return LightThemeSerializer.INSTANCE;
    }
}
