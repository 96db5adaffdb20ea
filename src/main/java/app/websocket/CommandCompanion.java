/*
 * Returns Command's polymorphic serializer, building it on first access through the lazy holder.
 */
package app.websocket;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class CommandCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Command.cachedSerializer).getValue();
    }
}
