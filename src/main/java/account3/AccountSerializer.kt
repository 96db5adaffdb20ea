/*
 * Converts Account to and from any kotlinx.serialization format as one structure of eight optional
 * elements. Decoding loops over element indices in whatever order the decoder yields them, stores
 * each value and sets its bit in a mask. It then passes the mask and values to Account's secondary
 * constructor, which supplies defaults for absent fields. Encoding writes an element only when it
 * differs from its default or the format asks for defaults. The descriptor's element order, the
 * index cases in deserialize, the bit values and childSerializers must all stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package account3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AccountSerializer : GeneratedSerializer<Account> {
    /**
     * Element indices 0 to 7 follow the order of the addElement calls; true marks each element
     * optional, so input lacking any of them still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.account.Account", AccountSerializer, 8).apply {
        addElement("avaId", true)
        addElement("avaName", true)
        addElement("authMethods", true)
        addElement("facebookUserId", true)
        addElement("firebaseAuthUID", true)
        addElement("userName", true)
        addElement("userPhoto", true)
        addElement("hearingProfile", true)
    }

    /**
     * One serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Account.authMethodsSerializer, String.serializer(), String.serializer(), String.serializer(), String.serializer(), Account.hearingProfileSerializer)

    override fun deserialize(decoder: Decoder): Account {
        val serialDesc = descriptor
        // Every element is read through composite, and it must be closed by endStructure after the
        // loop.
        val composite = decoder.beginStructure(serialDesc)
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: List<AuthMethod>? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: AccountStatus? = null
        // The loop runs while done is true; index -1, the end of the structure, sets it false.
        var done = true
        while (done) {
            val index = composite.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> done = false
                0 -> {
                    local0 = composite.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = composite.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    // The earlier value is passed along, so a format that repeats this element can
                    // merge with what was already read.
                    local2 = composite.decodeSerializableElement(serialDesc, 2, Account.authMethodsSerializer, local2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    local3 = composite.decodeStringElement(serialDesc, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    local4 = composite.decodeStringElement(serialDesc, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    local5 = composite.decodeStringElement(serialDesc, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    local6 = composite.decodeStringElement(serialDesc, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    local7 = composite.decodeSerializableElement(serialDesc, 7, Account.hearingProfileSerializer, local7)
                    bitMask0 = bitMask0 or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: input holding only avaId and hearingProfile leaves the mask at 0x81, so the
        // other six fields take their defaults.
        return Account(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7)
    }

    override fun serialize(encoder: Encoder, obj: Account) {
        val serialDesc = descriptor as SerialDescriptor
        val composite = encoder.beginStructure(serialDesc)
        val output = composite as CompositeEncoder
        // A default-valued field is skipped unless shouldEncodeElementDefault returns true for it,
        // as when a format is set to encode defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || obj.avaId != "") composite.encodeStringElement(serialDesc, 0, obj.avaId)
        if (output.shouldEncodeElementDefault(serialDesc, 1) || obj.avaName != "") composite.encodeStringElement(serialDesc, 1, obj.avaName)
        // The check uses list equality, so any empty list counts as the default and is skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || obj.authMethods != emptyList<AuthMethod>()) composite.encodeSerializableElement(serialDesc, 2, Account.authMethodsSerializer, obj.authMethods)
        if (output.shouldEncodeElementDefault(serialDesc, 3) || obj.facebookUserId != "") composite.encodeStringElement(serialDesc, 3, obj.facebookUserId)
        if (output.shouldEncodeElementDefault(serialDesc, 4) || obj.firebaseAuthUID != "") composite.encodeStringElement(serialDesc, 4, obj.firebaseAuthUID)
        if (output.shouldEncodeElementDefault(serialDesc, 5) || obj.userName != "") composite.encodeStringElement(serialDesc, 5, obj.userName)
        if (output.shouldEncodeElementDefault(serialDesc, 6) || obj.userPhoto != "") composite.encodeStringElement(serialDesc, 6, obj.userPhoto)
        // Unknown is the default status here, so it is written only when the format asks for
        // defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || obj.hearingProfile != AccountStatus.Unknown) composite.encodeSerializableElement(serialDesc, 7, Account.hearingProfileSerializer, obj.hearingProfile)
        composite.endStructure(serialDesc)
    }

    /**
     * Account has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
