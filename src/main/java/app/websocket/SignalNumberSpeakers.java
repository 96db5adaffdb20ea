/*
 * Command that reports a speaker count, typed SIGNAL_NUM_SPEAKERS when built directly. The second
 * constructor takes a presence mask and a type read from input, and throws unless both the type
 * and the count are present. Equality, hashing and toString use only numOfSpeakers, not the type.
 */
package app.websocket;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SignalNumberSpeakers extends Command {
    public static final KSerializer[] childSerializers;
    public static final SignalNumberSpeakersCompanion Companion;
    public final int numOfSpeakers;

    static {
        Companion = new SignalNumberSpeakersCompanion();
        KSerializer[] serializers = new KSerializer[2];
        serializers[0] = MessageType.Companion.serializer();
        // The second slot, for the int count, is left null, so only the type has a child
        // serializer here.
        serializers[1] = null;
        childSerializers = serializers;
    }

    public SignalNumberSpeakers(int numOfSpeakers) {
        super(MessageType.SIGNAL_NUM_SPEAKERS, 0);
        this.numOfSpeakers = numOfSpeakers;
    }

    public SignalNumberSpeakers(int incomplete, MessageType messageType, int numOfSpeakers) {
        super(messageType);
        // Mask 3 covers bit 0 (type) and bit 1 (count). For example, incomplete=2 gives 2&3=2,
        // which is not 3, so it throws. super has already stored messageType by that point.
        if (3 != (incomplete & 3)) {
            PluginExceptionsKt.throwMissingFieldException(incomplete, 3, SignalNumberSpeakersSerializer.INSTANCE.getDescriptor());
            // throwMissingFields always throws
            throw null;
        }
        this.numOfSpeakers = numOfSpeakers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SignalNumberSpeakers) {
            return this.numOfSpeakers == ((SignalNumberSpeakers) other).numOfSpeakers;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.numOfSpeakers);
    }

    @Override
    public String toString() {
        return "SignalNumberSpeakers(numOfSpeakers=" + this.numOfSpeakers + ")";
    }
}
