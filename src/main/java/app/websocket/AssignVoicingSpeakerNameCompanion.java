/*
 * Returns the shared AssignVoicingSpeakerNameSerializer instance as this companion's serializer
 * object.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AssignVoicingSpeakerNameCompanion {
    public final KSerializer serializer() {
        return AssignVoicingSpeakerNameSerializer.INSTANCE;
    }
}
