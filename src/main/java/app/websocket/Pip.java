/*
 * Serializable holder for a single PipState, with value equality, hashing and a readable toString.
 * Its child serializer maps the enum constants to the serial names "ongoing" and "end".
 */
package app.websocket;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import java.lang.annotation.Annotation;

@Serializable
public final class Pip {
    public final PipState state;
    public static final KSerializer[] childSerializers;
    public static final PipCompanion Companion;

    static {
        Companion = new PipCompanion();
        KSerializer[] serializers = new KSerializer[1];
        // The names array is matched by position to PipState.values(), so reordering the enum
        // changes which serial name each constant gets. The annotation arrays are null for both
        // entries.
        serializers[0] = EnumsKt.createAnnotatedEnumSerializer("me.ava.android.data.websocket.ConnectionParams.Pip.State", PipState.values(), new String[]{"ongoing", "end"}, new Annotation[][]{null, null}, null);
        childSerializers = serializers;
    }

    public Pip(int incomplete, PipState state) {
        // Bit 0 of incomplete marks state as present. For example, incomplete=0 gives 0&1=0, so
        // the missing-field exception is thrown and no object is built.
        if (1 != (incomplete & 1)) {
            PluginExceptionsKt.throwMissingFieldException(incomplete, 1, PipSerializer.INSTANCE.getDescriptor());
            // throwMissingFields always throws
            throw null;
        }
        this.state = state;
    }

    public Pip(PipState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Pip) {
            return this.state == ((Pip) other).state;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "Pip(state=" + this.state + ')';
    }
}
