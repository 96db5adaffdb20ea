/*
 * Reads and writes ParseUser with kotlinx.serialization as a structure of nine elements. The
 * descriptor fixes each element's name, index and whether it may be absent, and childSerializers,
 * deserialize and serialize all rely on those same indexes, so the four must stay in step.
 * Decoding collects each field into a local, records which ones arrived in a bit mask and hands
 * both to the ParseUser constructor. Encoding always writes avaId and writes the other fields only
 * when set or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rest

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ParseUserSerializer : GeneratedSerializer<ParseUser> {
    /**
     * Elements are added in index order; avaId is marked required and the eight others optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.ParseUser", this@ParseUserSerializer, 9).apply {
        addElement("avaId", false)
        addElement("accountType", true)
        addElement("avaName", true)
        addElement("emails", true)
        addElement("firebaseAuthUID", true)
        addElement("objectId", true)
        addElement("profileId", true)
        addElement("subscriptionId", true)
        addElement("userName", true)
    }

    /**
     * Order matches the descriptor indexes: index 0 is a non-null String, index 3 is nullable
     * Emails, and the rest are nullable Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Emails.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ParseUser {
        val input = decoder.beginStructure(descriptor)
        var avaId: String? = null
        var accountType: String? = null
        var avaName: String? = null
        var emails: Emails? = null
        var firebaseAuthUID: String? = null
        var objectId: String? = null
        var profileId: String? = null
        var subscriptionId: String? = null
        var userName: String? = null
        // One bit per field that was present in the input
        var seen = 0
        var loop = true
        while (loop) {
            // Elements may arrive in any order; decodeElementIndex returns -1 once none remain,
            // which ends the loop, and an index outside 0..8 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // avaId uses a non-null String decoder, unlike the other elements, which
                    // accept null.
                    avaId = input.decodeStringElement(descriptor, 0)
                    // Bit n marks element n: input with only avaId and emails leaves seen at 0x1
                    // or 0x8 = 0x9, and userName maps to 0x100.
                    seen = seen or 0x1
                }
                1 -> {
                    // Passing the current value as the previous one means a repeated key replaces
                    // the earlier value while its bit stays set.
                    accountType = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), accountType)
                    seen = seen or 0x2
                }
                2 -> {
                    avaName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), avaName)
                    seen = seen or 0x4
                }
                3 -> {
                    emails = input.decodeNullableSerializableElement(descriptor, 3, Emails.serializer(), emails)
                    seen = seen or 0x8
                }
                4 -> {
                    firebaseAuthUID = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), firebaseAuthUID)
                    seen = seen or 0x10
                }
                5 -> {
                    objectId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), objectId)
                    seen = seen or 0x20
                }
                6 -> {
                    profileId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), profileId)
                    seen = seen or 0x40
                }
                7 -> {
                    subscriptionId = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), subscriptionId)
                    seen = seen or 0x80
                }
                8 -> {
                    userName = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), userName)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after every element is read, letting the decoder consume the
        // end of the structure before ParseUser is built.
        input.endStructure(descriptor)
        // The mask goes in as the first argument, ahead of the nine values in descriptor order.
        return ParseUser(seen, avaId, accountType, avaName, emails, firebaseAuthUID, objectId, profileId, subscriptionId, userName)
    }

    override fun serialize(encoder: Encoder, value: ParseUser) {
        val output = encoder.beginStructure(descriptor)
        // avaId is written unconditionally; each later line writes its element only when the value
        // is non-null or shouldEncodeElementDefault asks for defaults, so a null field is normally
        // left out rather than written as null.
        output.encodeStringElement(descriptor, 0, value.avaId)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.accountType != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.accountType)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.avaName != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.avaName)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.emails != null) output.encodeNullableSerializableElement(descriptor, 3, Emails.serializer(), value.emails)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.firebaseAuthUID != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.firebaseAuthUID)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.objectId != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.objectId)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.profileId != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.profileId)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.subscriptionId != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.subscriptionId)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.userName != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.userName)
        output.endStructure(descriptor)
    }

    /**
     * Delegates to the interface default, since ParseUser takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
