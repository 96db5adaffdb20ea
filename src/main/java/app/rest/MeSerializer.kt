/*
 * Converts Me to and from kotlinx.serialization formats as seven nullable elements, one of whose
 * wire keys differs from its property name. deserialize gathers values into locals by element
 * index and marks presence bits in seen1. It then passes each value to the Me constructor by name,
 * using null wherever a bit is unmarked. serialize writes non-null properties in index order. The
 * list at index 3 takes its serializer from Me.fieldSerializers, while Error and User use their
 * own serializer() functions, so those types must provide one.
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

object MeSerializer :
    GeneratedSerializer<Me> {
    override fun deserialize(decoder: Decoder): Me {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        var ok: Boolean? = null
        var customErrorCode: Int? = null
        var error: Error? = null
        var support: List<String>? = null
        var user: User? = null
        var webappUrl: String? = null
        var wsUrl: String? = null
        decoder.beginStructure(descriptor).let { dec ->
            loop@ while (true) {
                // Index order follows the input. For {"ok":true,"user":{...}}, branches 0 and then
                // 4 run and seen1 ends as 0x11.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        ok = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            Boolean.serializer(),
                            ok)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        // An explicit null for custom_error_code is stored as null and still sets
                        // bit 0x2.
                        customErrorCode = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            Int.serializer(),
                            customErrorCode)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        error = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            Error.serializer(),
                            error)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        // Me.fieldSerializers[3] holds ArrayListSerializer(String.serializer()).
                        // The cast to KSerializer<List<String>?> relies on that entry staying at
                        // index 3.
                        support = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            Me.fieldSerializers[idx] as KSerializer<List<String>?>,
                            support)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        user = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            User.serializer(),
                            user)
                        seen1 = seen1 or 0x10
                    }
                    5 -> {
                        webappUrl = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            webappUrl)
                        seen1 = seen1 or 0x20
                    }
                    6 -> {
                        wsUrl = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            wsUrl)
                        seen1 = seen1 or 0x40
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            dec.endStructure(descriptor)
        }
        // Arguments are named, so their order here does not matter, and each one reads one bit.
        // For seen1 = 0x11, ok and user keep their decoded values and the other five become null.
        return Me(
            ok = if ((seen1 and 0x1) == 0)
                null
            else
                ok,
            customErrorCode = if ((seen1 and 0x2) == 0)
                null
            else
                customErrorCode,
            error = if ((seen1 and 0x4) == 0)
                null
            else
                error,
            support = if ((seen1 and 0x8) == 0)
                null
            else
                support,
            user = if ((seen1 and 0x10) == 0)
                null
            else
                user,
            webappUrl = if ((seen1 and 0x20) == 0)
                null
            else
                webappUrl,
            wsUrl = if ((seen1 and 0x40) == 0)
                null
            else
                wsUrl)
    }

    /**
     * Seven optional elements. Index 1 is read from custom_error_code, while webappUrl and wsUrl
     * keep their property names as keys.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Me", this, 7).apply {
        addElement("ok", true)
        addElement("custom_error_code", true)
        addElement("error", true)
        addElement("support", true)
        addElement("user", true)
        addElement("webappUrl", true)
        addElement("wsUrl", true)
    }

    override fun serialize(encoder: Encoder, value: Me) = encoder.beginStructure(descriptor).let {
        // Null fields are skipped unless it.shouldEncodeElementDefault(descriptor, 0) returns true.
        if (it.shouldEncodeElementDefault(descriptor, 0) || value.ok != null)
            it.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.ok)
        if (it.shouldEncodeElementDefault(descriptor, 1) || value.customErrorCode != null)
            it.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.customErrorCode)
        if (it.shouldEncodeElementDefault(descriptor, 2) || value.error != null)
            it.encodeNullableSerializableElement(descriptor, 2, Error.serializer(), value.error)
        if (it.shouldEncodeElementDefault(descriptor, 3) || value.support != null)
            // Uses the same index-3 entry as deserialize, so reading and writing the list go
            // through one serializer.
            it.encodeNullableSerializableElement(descriptor, 3, Me.fieldSerializers[3] as KSerializer<List<String>?>, value.support)
        if (it.shouldEncodeElementDefault(descriptor, 4) || value.user != null)
            it.encodeNullableSerializableElement(descriptor, 4, User.serializer(), value.user)
        if (it.shouldEncodeElementDefault(descriptor, 5) || value.webappUrl != null)
            it.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.webappUrl)
        if (it.shouldEncodeElementDefault(descriptor, 6) || value.wsUrl != null)
            it.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.wsUrl)
        it.endStructure(descriptor)
    }

    /**
     * Element serializers in index order, each wrapped as nullable to match the Me property types.
     * The index-3 entry is cast to the non-null list type before .nullable is applied.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (Boolean.serializer()).nullable,
        (Int.serializer()).nullable,
        (Error.serializer()).nullable,
        (Me.fieldSerializers[3] as KSerializer<List<String>>).nullable,
        (User.serializer()).nullable,
        (String.serializer()).nullable,
        (String.serializer()).nullable,
    )

    /**
     * Me has no type parameters, so this is the empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
