/*
 * Reads and writes SettingsResponse as a structure with one required element, "endpoints".
 * Deserialize loops over element indices until the decoder reports the end, keeps the list and
 * sets bit 0 of a seen mask. It then hands both to the SettingsResponse constructor, which
 * enforces that the field was present. Serialize writes the single element with the same list
 * serializer taken from SettingsResponse.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account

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

object SettingsResponseSerializer : GeneratedSerializer<SettingsResponse> {

    override val descriptor: SerialDescriptor

    init {
        // The last argument is the element count. It must equal the number of addElement calls
        // below.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.service.datasource.SettingsResponse", this, 1)
        // Passing false marks the element as not optional, which is why its absence is reported as
        // a missing field.
        pluginDescriptor.addElement("endpoints", false)
        descriptor = pluginDescriptor
    }

    /**
     * Entry 0 belongs to element index 0, so this order must follow the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SettingsResponse.childSerializers[0]
    )

    override fun deserialize(decoder: Decoder): SettingsResponse {
        val composite = decoder.beginStructure(descriptor)
        val serializers = SettingsResponse.childSerializers
        var endpoints: List<*>? = null
        var reading = true
        var seen = 0
        while (reading) {
            // An index of -1 means the decoder has no more elements in this structure. Index 0 is
            // "endpoints", and any other index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    endpoints = composite.decodeSerializableElement(descriptor, 0, serializers[0], endpoints) as List<*>?
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before construction, so a missing-field error is thrown only
        // after the whole input has been read.
        composite.endStructure(descriptor)
        // With seen still 0, this constructor throws rather than building an instance.
        return SettingsResponse(seen, endpoints)
    }

    override fun serialize(encoder: Encoder, value: SettingsResponse) {
        val composite = encoder.beginStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        val endpointsSerializer = SettingsResponse.childSerializers[0] as KSerializer<Any?>
        val endpoints = value.endpoints
        composite.encodeSerializableElement(descriptor, 0, endpointsSerializer, endpoints)
        composite.endStructure(descriptor)
    }

    /**
     * SettingsResponse has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
