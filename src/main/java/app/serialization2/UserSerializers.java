/*
 * Exposes the shared BlocSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class UserSerializers {
    public final KSerializer serializer() {
        return BlocSerializer.INSTANCE;
    }
}
