/*
 * Models the response of the Me call as seven optional fields, all null by default, and serializes
 * them through MeSerializer. Only support needs a serializer built at runtime, a list of strings.
 * The companion therefore keeps that serializer in fieldSerializers at its element index, where
 * MeSerializer reads it.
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

/**
 * Defines `Me` api
 */
@Serializable(with = MeSerializer::class)
data class Me(
    val ok: Boolean? = null,
    val customErrorCode: Int? = null,
    val error: Error? = null,
    val support: List<String>? = null,
    val user: User? = null,
    val webappUrl: String? = null,
    val wsUrl: String? = null,
) {
    companion object Companion {
        /**
         * Positions follow the element order of MeSerializer.descriptor. Index 3 is support; the
         * rest are null because their serializers are obtained directly. Reordering properties or
         * elements without moving this entry breaks the casts MeSerializer makes at that index.
         */
        val fieldSerializers = arrayOf(
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            ArrayListSerializer(String.serializer()),
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?
        )
    }
}
