/*
 * Returns the shared IceCandidateSerializer instance as this companion's serializer.
 */
package app.websocket;

import kotlinx.serialization.KSerializer;

public final class IceCandidateCompanion {
    public final KSerializer serializer() {
        return IceCandidateSerializer.INSTANCE;
    }
}
