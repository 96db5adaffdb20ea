package app.websocket;

import app.serialization.SerializeWith;
import app.serialization.Serializer;

@SerializeWith
public final class ScribeEnd extends Command {
    public static final Serializer[] childSerializers;
    public static final ScribeEndCompanion Companion;

    static {
        Companion = new ScribeEndCompanion();
        Serializer[] serializers = new Serializer[1];
        serializers[0] = MessageType.Companion.serializer();
        childSerializers = serializers;
    }

    public ScribeEnd() {
        // Fixes the type to SCRIBE_END. Command ignores the 0 marker.
        super(MessageType.SCRIBE_END, 0);
    }

    /**
     * Accepts any MessageType. Nothing checks that it is SCRIBE_END.
     */
    public ScribeEnd(MessageType messageType) {
        super(messageType);
    }
}
