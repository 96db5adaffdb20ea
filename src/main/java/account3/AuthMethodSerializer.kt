/*
 * Converts AuthMethod to and from serial formats as a two-element structure holding provider and
 * value, both required. Decoding records the elements it sees in a bit mask and leaves rejection
 * of incomplete input to AuthMethod's secondary constructor. Encoding always writes both elements.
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
object AuthMethodSerializer : GeneratedSerializer<AuthMethod> {
    /**
     * false marks both elements as required in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.account.Account.AuthMethod", AuthMethodSerializer, 2).apply {
        addElement("provider", false)
        addElement("value", false)
    }

    /**
     * Serializers in index order: the provider first, then the value string.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AuthMethod.authProviderSerializer, String.serializer())

    override fun deserialize(decoder: Decoder): AuthMethod {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var bitMask0 = 0
        var local0: AuthProvider? = null
        var local1: String? = null
        var done = true
        // The loop runs until decodeElementIndex returns -1; any index other than 0 or 1 throws
        // UnknownFieldException.
        while (done) {
            val index = composite.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> done = false
                0 -> {
                    // The provider is decoded with the serializer shared through AuthMethod's
                    // companion.
                    local0 = composite.decodeSerializableElement(serialDesc, 0, AuthMethod.authProviderSerializer, local0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = composite.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // A mask of 0x3 means both elements were read; 0x1 or 0x2 makes the constructor throw a
        // missing field exception.
        return AuthMethod(bitMask0, local0, local1)
    }

    override fun serialize(encoder: Encoder, obj: AuthMethod) {
        val serialDesc = descriptor as SerialDescriptor
        val composite = encoder.beginStructure(serialDesc)
        // There is no default check, so both elements are always written, in index order.
        composite.encodeSerializableElement(serialDesc, 0, AuthMethod.authProviderSerializer, obj.provider)
        composite.encodeStringElement(serialDesc, 1, obj.value)
        composite.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
