/*
 * Returns the shared AssignBlocDifferentSpeakerSerializer instance as this companion's serializer
 * object.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AssignBlocDifferentSpeakerCompanion {
    public final KSerializer serializer() {
        return AssignBlocDifferentSpeakerSerializer.INSTANCE;
    }
}
