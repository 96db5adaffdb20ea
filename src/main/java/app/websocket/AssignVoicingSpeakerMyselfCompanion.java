/*
 * Returns the shared AssignVoicingSpeakerMyselfSerializer instance as this companion's serializer
 * object.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class AssignVoicingSpeakerMyselfCompanion {
    public final KSerializer serializer() {
        return AssignVoicingSpeakerMyselfSerializer.INSTANCE;
    }
}
