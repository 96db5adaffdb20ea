/*
 * Converts FastLoginResponse to and from serial formats as a structure of two required elements: a
 * token string and a nested Account. The nested Account is handled by AccountSerializer. Decoding
 * tracks the elements it sees in a bit mask, and FastLoginResponse's secondary constructor rejects
 * the result unless both are present. Encoding always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package account3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FastLoginSerializer : GeneratedSerializer<FastLoginResponse> {
    /**
     * false marks both elements as required; their indices are 0 and 1 in addElement order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.account.FastLoginResponse", FastLoginSerializer, 2).apply {
        addElement("customToken", false)
        addElement("account", false)
    }

    /**
     * The Account element is handled by AccountSerializer, so its own optional-field rules apply
     * inside this structure.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), AccountSerializer)

    override fun deserialize(decoder: Decoder): FastLoginResponse {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var bitMask0 = 0
        var local0: String? = null
        var local1: Account? = null
        var done = true
        // The loop runs until index -1; indices other than 0 and 1 throw UnknownFieldException.
        while (done) {
            val index = composite.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> done = false
                0 -> {
                    local0 = composite.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // The earlier Account is passed in, so a repeated element can merge with what
                    // was already decoded.
                    local1 = composite.decodeSerializableElement(serialDesc, 1, AccountSerializer, local1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: input with only customToken gives a mask of 0x1, which the constructor rejects.
        return FastLoginResponse(bitMask0, local0, local1)
    }

    override fun serialize(encoder: Encoder, obj: FastLoginResponse) {
        val serialDesc = descriptor as SerialDescriptor
        val composite = encoder.beginStructure(serialDesc)
        // Both elements are written unconditionally, in index order.
        composite.encodeStringElement(serialDesc, 0, obj.customToken)
        composite.encodeSerializableElement(serialDesc, 1, AccountSerializer, obj.account)
        composite.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
