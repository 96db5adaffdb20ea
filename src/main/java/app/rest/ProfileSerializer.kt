/*
 * Reads and writes Profile as a structure of two optional elements, hearingProfile at index 0 and
 * id at index 1. The descriptor fixes those indices, and deserialize, serialize and
 * childSerializers all rely on that order. deserialize pulls element indexes from the decoder
 * until -1 and stores each value in a local before building the Profile. serialize writes a field
 * only when it is non-null or the format asks for defaults to be written.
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


object ProfileSerializer : GeneratedSerializer<Profile> {
    /**
     * Passing true to addElement marks each element optional, matching the null defaults in
     * Profile, so input that omits a key is accepted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Profile", this, 2).apply {
        addElement("hearingProfile", true)
        addElement("id", true)
    }

    override fun deserialize(decoder: Decoder): Profile {
        var bitMask = 0
        var hearingProfile: Int? = null
        var id: String? = null
        with(decoder.beginStructure(descriptor)) {
            var shouldContinue = true
            while (shouldContinue) {
                // Index -1 means the structure has no more elements; any index other than -1, 0 or
                // 1 throws UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        // The current value is passed in as the previous value and the result
                        // replaces it, so when a key appears twice the field holds what the last
                        // decode returned.
                        hearingProfile = decodeNullableSerializableElement(descriptor, 0, Int.serializer(), hearingProfile)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        id = decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                        bitMask = bitMask or (1 shl 1)
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
            endStructure(descriptor)
            // A key that never appeared leaves its local at null, which is also the constructor
            // default.
            return Profile(hearingProfile, id)
        }
    }

    override fun serialize(encoder: Encoder, value: Profile) {
        with(encoder.beginStructure(descriptor)) {
            // The same rule applies to both elements. With defaults not encoded, Profile(3, null)
            // writes only hearingProfile, and Profile(null, null) writes an empty structure.
            val shouldEncode = shouldEncodeElementDefault(descriptor, 0); val v0 = value.hearingProfile; if (shouldEncode || v0 != null) encodeNullableSerializableElement(descriptor, 0,Int.serializer(),v0)
            val shouldEncodeId = shouldEncodeElementDefault(descriptor, 1); val v1 = value.id; if (shouldEncodeId || v1 != null) encodeNullableSerializableElement(descriptor, 1,String.serializer(),v1)
            endStructure(descriptor)
        }
    }

    /**
     * Entries follow descriptor indices 0 and 1, and each is wrapped in nullable because both
     * properties accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            (Int.serializer()).nullable,
            (String.serializer()).nullable
        )
    }

    /**
     * Profile has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
