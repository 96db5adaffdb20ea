/*
 * Exposes the shared ScaleSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class OrderSerializers {
    public final KSerializer serializer() {
        return ScaleSerializer.INSTANCE;
    }
}
