package app.serialization2;

import app.serialization.Serializer;

public final class UserSerializers {
    /**
     * Returns the existing BlocSerializer.INSTANCE; no new serializer is created per call.
     */
    public final Serializer serializer() {
        return BlocSerializer.INSTANCE;
    }
}
