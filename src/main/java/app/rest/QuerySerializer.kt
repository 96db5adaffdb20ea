/*
 * Reads and writes Query as a structure of four required, nullable string elements at indices 0 to
 * 3, in constructor order. deserialize collects the values into locals and sets one bit per index
 * in bitMask as each element is read. After the structure ends, a mask without all four bits
 * raises a missing-field error. serialize writes all four elements in index order, whether or not
 * they are null. ReqSerializer uses this object for its query element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException


object QuerySerializer : GeneratedSerializer<Query> {
    /**
     * The false flag marks every element as not optional, consistent with the four-bit check in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Query", this, 4).apply {
        addElement("appVersion", false); addElement("avaId", false); addElement("channel", false); addElement("firebaseAuthUID", false)
    }
    override fun deserialize(decoder: Decoder): Query {  with(decoder.beginStructure(descriptor)) {
        var bitMask = 0
        var appVersion: String? = null
        var avaId: String? = null
        var channel: String? = null
        var firebaseAuthUID: String? = null
            while (true) {
                // -1 ends the loop; an index outside 0..3 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // The bit is set when the key is read, not when the value is non-null. Input
                    // with appVersion explicitly null still counts as present, and this branch ORs
                    // in 1.
                    0 -> { appVersion = decodeNullableSerializableElement(descriptor, 0, String.serializer(), appVersion); bitMask = bitMask or (1 shl index) }
                    1 -> { avaId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), avaId); bitMask = bitMask or (1 shl index) }
                    2 -> { channel = decodeNullableSerializableElement(descriptor, 2, String.serializer(), channel); bitMask = bitMask or (1 shl index) }
                    3 -> { firebaseAuthUID = decodeNullableSerializableElement(descriptor, 3, String.serializer(), firebaseAuthUID); bitMask = bitMask or (1 shl index) }
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure runs before the mask check, so the whole structure is consumed before a
            // missing field is reported.
            endStructure(descriptor)
            // all four fields are required, even though each may be null
            if ((bitMask and 15) != 15) {
                // 15 is 0b1111, one bit per index. If channel (index 2) is missing, the mask is
                // 0b1011 = 11, so throwMissingFieldException receives 11 and 15.
                throwMissingFieldException(bitMask, 15, descriptor)
            }
            return Query (
                appVersion, avaId, channel, firebaseAuthUID
                )
        }
    }
    /**
     * Unlike ProfileSerializer, there is no shouldEncodeElementDefault check: each element,
     * including a null one, is handed to the encoder in the order 0 to 3.
     */
    override fun serialize(encoder: Encoder, value: Query) { with(encoder.beginStructure(descriptor)) {
                val v0 = value.appVersion; encodeNullableSerializableElement(descriptor, 0,String.serializer(), v0)
                val v1 = value.avaId; encodeNullableSerializableElement(descriptor, 1,String.serializer(), v1)
                val v2 = value.channel; encodeNullableSerializableElement(descriptor, 2,String.serializer(), v2)
                val v3 = value.firebaseAuthUID; encodeNullableSerializableElement(descriptor, 3,String.serializer(), v3)
            endStructure(descriptor)
        }
    }
    /**
     * Four nullable String serializers, one for each descriptor index, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf((String.serializer()).nullable, (String.serializer()).nullable, (String.serializer()).nullable, (String.serializer()).nullable)
    }
    /**
     * Query has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> { return EMPTY_SERIALIZER_ARRAY
    }
}
