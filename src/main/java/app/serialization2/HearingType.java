/*
 * Exposes the shared SpeakerSerializer INSTANCE through serializer() as a KSerializer.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class HearingType {
    public final KSerializer serializer() {
        return SpeakerSerializer.INSTANCE;
    }
}
