/*
 * Exposes the shared TranscriptSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class WidgetSerializers {
    public final KSerializer serializer() {
        return TranscriptSerializer.INSTANCE;
    }
}
