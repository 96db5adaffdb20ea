package app.websocket;

import app.serialization.SerializeWith;
import app.serialization.Serializer;
import helpers.PluginHelpers;
import java.lang.annotation.Annotation;

@SerializeWith
public final class Pip {
    public final PipState state;
    public static final Serializer[] childSerializers;
    public static final PipCompanion Companion;

    static {
        Companion = new PipCompanion();
        Serializer[] serializers = new Serializer[1];
        // The wire names "ongoing" and "end" pair with PipState.values() by position. Reordering
        // the constants or the names changes the mapping.
        serializers[0] = PluginHelpers.createEnumSerializer("me.ava.android.data.websocket.ConnectionParams.Pip.State", PipState.values(), new String[]{"ongoing", "end"}, new Annotation[][]{null, null});
        childSerializers = serializers;
    }

    public Pip(int incomplete, PipState state) {
        // state is required. A clear bit 0 is reported through throwMissingFields.
        if (1 != (incomplete & 1)) {
            PluginHelpers.throwMissingFields(incomplete, 1, PipSerializer.INSTANCE.getDescriptor());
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
        // A null state throws NullPointerException here.
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "Pip(state=" + this.state + ')';
    }
}
