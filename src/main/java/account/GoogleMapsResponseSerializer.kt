/*
 * Converts GoogleMapsResponse to and from a structure with one optional element, "results". The
 * descriptor is built once and lists that element. deserialize reads element indices until the
 * decoder reports the end, records in a bit flag whether "results" appeared, and passes that flag
 * to GoogleMapsResponse's secondary constructor. serialize writes the list only when it is
 * non-null or the format asks for defaults. Both directions take the list serializer from
 * GoogleMapsResponse.resultSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package account

import app.rest.GooglePlace
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GoogleMapsResponseSerializer : GeneratedSerializer<GoogleMapsResponse> {

	override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.service.datasource.GoogleMapsResponse", this@GoogleMapsResponseSerializer, 1)
        // Marked optional, so input without "results" decodes without error and leaves the list
        // null.
        serialDescriptor.addElement("results", true)
        serialDescriptor
    }
	
	override fun childSerializers(): kotlin.Array<KSerializer<*>> {
        val kSerializerArr: kotlin.Array<KSerializer<List<GooglePlace>>> = GoogleMapsResponse.resultSerializers
        // Wrapped as nullable so an explicit null for "results" is accepted.
        return arrayOf<KSerializer<*>>(kSerializerArr[0].nullable)
    }
	
	override fun deserialize(decoder: Decoder): GoogleMapsResponse {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val kSerializerArr: kotlin.Array<KSerializer<List<GooglePlace>>> = GoogleMapsResponse.resultSerializers
        var list: List<GooglePlace>? = null
        var i2 = 0
        var z = true
        while (z) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else {
                // Only index 0 exists, so any other index from the decoder throws.
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                // The earlier value is passed in, so a repeated "results" key is handed to the
                // format together with what was read first.
                list = beginStructure.decodeNullableSerializableElement(descriptor, 0, kSerializerArr[0], list)
                // Example: input {} leaves i2 at 0 and yields results null, while {"results": []}
                // sets i2 to 1 and keeps the empty list.
                i2 = 1
            }
        }
        beginStructure.endStructure(descriptor)
        return GoogleMapsResponse(i2, list)
    }

	override fun serialize(encoder: Encoder, value: GoogleMapsResponse) {
        val kSerialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(kSerialDesc)
        val results: List<GooglePlace>? = value.results
        // A null list is skipped unless the encoder's settings ask for default values to be
        // written.
        if (beginStructure.shouldEncodeElementDefault(kSerialDesc, 0) || results != null) {
            val kSerializerArr: kotlin.Array<KSerializer<List<GooglePlace>>> = GoogleMapsResponse.resultSerializers
            beginStructure.encodeNullableSerializableElement(kSerialDesc, 0, kSerializerArr[0], results)
        }
        beginStructure.endStructure(kSerialDesc)
    }

	override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> {
		return emptyArray()
	}
}
