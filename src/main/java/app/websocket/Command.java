/*
 * Abstract base for serializable commands that carry a MessageType, which subclasses pass up
 * through one of two constructors. The static block fills childSerializers with the MessageType
 * serializer and sets up the polymorphic serializer that CommandCompanion reads. write$Self writes
 * the type as element 0 through that child serializer.
 */
package app.websocket;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public abstract class Command {
    public final MessageType type;
    public static final CommandCompanion Companion;
    public static final KSerializer[] childSerializers;
    public static final Object cachedSerializer;

    static {
        Companion = new CommandCompanion();
        KSerializer[] serializers = new KSerializer[1];
        serializers[0] = MessageType.Companion.serializer();
        childSerializers = serializers;
        // The serializer is created lazily with LazyThreadSafetyMode.PUBLICATION. Read it through
        // CommandCompanion.serializer().
        cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(Command.class)));
    }

    public Command(MessageType type) {
        this.type = type;
    }

    /**
     * The int argument is not read, so the result is the same as with the one-argument
     * constructor.
     */
    public Command(MessageType type, int marker) {
        this.type = type;
    }

    /**
     * Encodes only the type field, at index 0 of serialDesc, so the descriptor's first element
     * must be the type. The static block has already filled childSerializers by the time any
     * instance exists.
     */
    public static final void write$Self(Command self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer serializer = childSerializers[0];
        MessageType type = self.type;
        output.encodeSerializableElement(serialDesc, 0, serializer, type);
    }
}
