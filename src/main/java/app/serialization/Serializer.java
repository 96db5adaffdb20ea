/*
 * Contract for a serializer: exposes a Descriptor and pairs decoding from a Decoder with encoding
 * to an Encoder.
 */
package app.serialization;

import descriptors.Descriptor;

import encoding.Decoder;
import encoding.Encoder;

public interface Serializer {
    public abstract Descriptor getDescriptor();

    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);
}
