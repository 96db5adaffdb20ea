package app.websocket;

import app.coroutine.lazy.LazyMode;
import app.serialization.SerializeWith;
import app.serialization.Serializer;
import descriptor.TypeDescriptor;
import encoding.CompositeWriter;
import json.StreamEncoder;
import lambdas.BufferFactory;

@SerializeWith
public abstract class Command {
    public final MessageType type;
    public static final CommandCompanion Companion;
    public static final Serializer[] childSerializers;
    public static final Object cachedSerializer;

    static {
        Companion = new CommandCompanion();
        Serializer[] serializers = new Serializer[1];
        // MessageType's serializer is resolved here, during Command's static initialization.
        serializers[0] = MessageType.Companion.serializer();
        childSerializers = serializers;
        // The serializer is created lazily with LazyMode.PUBLICATION. Read it through
        // CommandCompanion.serializer().
        cachedSerializer = com.google.firestore.v1.K_2.M(LazyMode.PUBLICATION, new BufferFactory(7));
    }

    public Command(MessageType type) {
        this.type = type;
    }

    /**
     * The marker is ignored. This overload differs only by signature.
     */
    public Command(MessageType type, int marker) {
        this.type = type;
    }

    /**
     * Writes type as element 0 with childSerializers[0]. The index must match the descriptor's
     * element order.
     */
    public static final void write$Self(Command self, CompositeWriter output, TypeDescriptor serialDesc) {
        Serializer serializer = childSerializers[0];
        MessageType type = self.type;
        ((StreamEncoder) output).encodeSerializableElement(serialDesc, 0, serializer, type);
    }
}
