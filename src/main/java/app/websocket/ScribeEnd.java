/*
 * Command subclass with no fields of its own. The no-argument constructor fixes the type to
 * MessageType.SCRIBE_END, and the other constructor accepts any type. Its static block repeats
 * Command's single MessageType child serializer.
 */
package app.websocket;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable
public final class ScribeEnd extends Command {
    public static final KSerializer[] childSerializers;
    public static final ScribeEndCompanion Companion;

    static {
        Companion = new ScribeEndCompanion();
        KSerializer[] serializers = new KSerializer[1];
        serializers[0] = MessageType.Companion.serializer();
        childSerializers = serializers;
    }

    public ScribeEnd() {
        super(MessageType.SCRIBE_END, 0);
    }

    public ScribeEnd(MessageType messageType) {
        super(messageType);
    }
}
