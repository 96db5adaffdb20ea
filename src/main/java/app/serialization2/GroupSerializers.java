/*
 * Exposes the shared ThemeSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class GroupSerializers {
    public final KSerializer serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
