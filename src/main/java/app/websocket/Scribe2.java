/*
 * Command subclass with no fields of its own. Both constructors hand the given MessageType to
 * Command, which does not read the second constructor's int. Its static block builds the same
 * single MessageType child serializer as Command.
 */
package app.websocket;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable
public final class Scribe2 extends Command {
    public static final KSerializer[] childSerializers;
    public static final Scribe2Companion Companion;

    static {
        Companion = new Scribe2Companion();
        KSerializer[] serializers = new KSerializer[1];
        serializers[0] = MessageType.Companion.serializer();
        childSerializers = serializers;
    }

    public Scribe2(MessageType messageType) {
        super(messageType);
    }

    public Scribe2(MessageType messageType, int marker) {
        super(messageType, marker);
    }
}
