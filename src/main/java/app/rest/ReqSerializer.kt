/*
 * Reads and writes Req as a structure of twelve required, nullable elements, indexed 0 to 11 in
 * constructor order. deserialize sets one bit in bitMask for each element read, and once the
 * structure ends it raises a missing-field error unless all twelve bits are set. A nested query
 * goes through QuerySerializer's own required-key check, and params goes through ParamsSerializer.
 * serialize hands every element to the encoder in index order, including nulls.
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


object ReqSerializer : GeneratedSerializer<Req> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Req", this, 12).apply {
            // Every flag is false, so no element is optional, and the indices follow the
            // constructor parameters of Req.
            addElement("hostname", false); addElement("ip", false); addElement("method", false); addElement("originalUrl", false)
            addElement("params", false); addElement("path", false); addElement("protocol", false); addElement("query", false)
            // This exact string, remoteAdress, is the serial name for index 8. The branch for
            // index 8 fills the value that becomes the remoteAddress property.
            addElement("remoteAdress", false); addElement("url", false); addElement("userAgent", false); addElement("xForwardedFor", false)
        }
    /**
     * The body is an expression: with returns its last expression, which is the Req built after
     * the mask check.
     */
    override fun deserialize(decoder: Decoder): Req = with(decoder.beginStructure(descriptor)) {
        var bitMask = 0
        // Each local starts at null and is replaced only when its index arrives. An absent key
        // would leave its local null, but the mask check below rejects that case.
        var hostname: String? = null; var ip: String? = null; var method: String? = null
        var originalUrl: String? = null; var params: ReviewStatus? = null; var path: String? = null
        var protocol: String? = null; var query: Query? = null; var remoteAdress: String? = null
        var url: String? = null; var userAgent: String? = null; var xForwardedFor: String? = null
        var shouldContinue = true
        while (shouldContinue) {
            // -1 ends the loop; an index outside 0..11 throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                // The bit is set inside also, after the decode returns, so a decode that throws
                // leaves the bit clear. For hostname at index 0 this ORs in 1.
                0 -> { hostname = decodeNullableSerializableElement(descriptor, 0, String.serializer(), hostname).also { bitMask = bitMask or (1 shl index) } }
                1 -> { ip = decodeNullableSerializableElement(descriptor, 1, String.serializer(), ip).also { bitMask = bitMask or (1 shl index) } }
                2 -> { method = decodeNullableSerializableElement(descriptor, 2, String.serializer(), method).also { bitMask = bitMask or (1 shl index) } }
                3 -> { originalUrl = decodeNullableSerializableElement(descriptor, 3, String.serializer(), originalUrl).also { bitMask = bitMask or (1 shl index) } }
                // params is decoded with ParamsSerializer, and the assignment to a ReviewStatus?
                // local fixes the type that serializer yields here.
                4 -> { params = decodeNullableSerializableElement(descriptor, 4, ParamsSerializer, params).also { bitMask = bitMask or (1 shl index) } }
                5 -> { path = decodeNullableSerializableElement(descriptor, 5, String.serializer(), path).also { bitMask = bitMask or (1 shl index) } }
                6 -> { protocol = decodeNullableSerializableElement(descriptor, 6, String.serializer(), protocol).also { bitMask = bitMask or (1 shl index) } }
                // A nested query is decoded by QuerySerializer. A query object missing any of its
                // four keys therefore throws inside this loop, before Req's own mask check.
                7 -> { query = decodeNullableSerializableElement(descriptor, 7, QuerySerializer, query).also { bitMask = bitMask or (1 shl index) } }
                // The local takes its name from the serial name and is passed as the remoteAddress
                // argument when the Req is built.
                8 -> { remoteAdress = decodeNullableSerializableElement(descriptor, 8, String.serializer(), remoteAdress).also { bitMask = bitMask or (1 shl index) } }
                9 -> { url = decodeNullableSerializableElement(descriptor, 9, String.serializer(), url).also { bitMask = bitMask or (1 shl index) } }
                10 -> { userAgent = decodeNullableSerializableElement(descriptor, 10, String.serializer(), userAgent).also { bitMask = bitMask or (1 shl index) } }
                11 -> { xForwardedFor = decodeNullableSerializableElement(descriptor, 11, String.serializer(), xForwardedFor).also { bitMask = bitMask or (1 shl index) } }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes before the check, so the whole structure is consumed before a missing
        // field is reported.
        endStructure(descriptor)
        // all twelve fields are required, even though each may be null
        if ((bitMask and 4095) != 4095) {
            // 4095 is 0xFFF, bits 0 to 11. If xForwardedFor (index 11) is missing, the mask is
            // 2047, so throwMissingFieldException receives 2047 and 4095.
            throwMissingFieldException(bitMask, 4095, descriptor)
        }
        Req(hostname, ip, method, originalUrl, params, path, protocol, query,
            remoteAdress, url, userAgent, xForwardedFor)
    }
    /**
     * All twelve elements are written in index order with no shouldEncodeElementDefault check, so
     * null values go to the encoder too. The function returns the Unit from with.
     */
    override fun serialize(encoder: Encoder, value: Req) = with(encoder.beginStructure(descriptor)) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.hostname); encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.ip)
        encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.method); encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.originalUrl)
        // Elements 4 and 7 use ParamsSerializer and QuerySerializer, the same serializers that
        // deserialize uses for those indices.
        encodeNullableSerializableElement(descriptor, 4, ParamsSerializer, value.params); encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.path)
        encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.protocol); encodeNullableSerializableElement(descriptor, 7, QuerySerializer, value.query)
        // value.remoteAddress is written under index 8, whose serial name is remoteAdress.
        encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.remoteAddress); encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.url)
        encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.userAgent); encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.xForwardedFor)
        endStructure(descriptor)
    }
    /**
     * Entries follow descriptor indices 0 to 11: ParamsSerializer at 4, QuerySerializer at 7 and
     * String at the rest, each wrapped in nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (String.serializer()).nullable, (String.serializer()).nullable,
        (String.serializer()).nullable, (String.serializer()).nullable,
        (ParamsSerializer).nullable, (String.serializer()).nullable,
        (String.serializer()).nullable, (QuerySerializer).nullable,
        (String.serializer()).nullable, (String.serializer()).nullable,
        (String.serializer()).nullable, (String.serializer()).nullable
    )
    /**
     * Req has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
