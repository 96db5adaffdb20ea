/*
 * Exposes the shared FlagsSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializers {
    public final KSerializer serializer() {
        return FlagsSerializer.INSTANCE;
    }
}
