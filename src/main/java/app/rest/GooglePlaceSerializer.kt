/*
 * Reads and writes GooglePlace through kotlinx.serialization as five nullable String elements,
 * under wire keys that partly differ from the property names. deserialize collects each element
 * into a local and records its presence in a bit mask. It then builds an empty GooglePlace and
 * assigns all five properties from the locals. serialize writes the properties in index order 0 to
 * 4 and leaves out nulls unless the encoder asks for defaults. Element order must stay the same in
 * descriptor, childSerializers and both methods.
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

object GooglePlaceSerializer :
    GeneratedSerializer<GooglePlace> {
    override fun deserialize(decoder: Decoder): GooglePlace {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        var placeId: String? = null
        var placeName: String? = null
        var address: String? = null
        var icon: String? = null
        var image: String? = null
        decoder.beginStructure(descriptor).let { dec ->
            loop@ while (true) {
                // Keys arrive in input order. For {"name":"X","place_id":"Y"}, idx is 1, then 0,
                // then -1.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        // The current local is passed as previousValue. A repeated key runs this
                        // branch again, and the assignment replaces the earlier result. An
                        // explicit null in the input also lands here: the local becomes null but
                        // the bit is still set.
                        placeId = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            placeId)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        placeName = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            placeName)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        address = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            address)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        icon = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            icon)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        image = dec.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            String.serializer(),
                            image)
                        seen1 = seen1 or 0x10
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            dec.endStructure(descriptor)
        }
        // Properties are assigned after the no-argument constructor runs instead of being passed
        // to it. For {"name":"X","place_id":"Y"}, seen1 is 0x3, so placeId becomes Y and placeName
        // becomes X. address, icon and image take the null branch.
        return GooglePlace().apply {
            // A clear bit yields null, which is also what the local still holds when its key never
            // appeared. An absent key and an explicit null therefore produce the same object.
            this.placeId = if ((seen1 and 0x1) == 0)
                null
            else
                placeId
            this.placeName = if ((seen1 and 0x2) == 0)
                null
            else
                placeName
            this.address = if ((seen1 and 0x4) == 0)
                null
            else
                address
            this.icon = if ((seen1 and 0x8) == 0)
                null
            else
                icon
            this.image = if ((seen1 and 0x10) == 0)
                null
            else
                image

        }
    }

    /**
     * Wire keys differ from property names: "place_id" sets placeId and "formatted_address" sets
     * address. Renaming a property leaves the key unchanged.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.GooglePlace", this, 5).apply {
        // Indices come from the order of addElement calls, so place_id is 0 and image is 4. true
        // marks each element optional, so a record with none of these keys still decodes.
        addElement("place_id", true)
        addElement("name", true)
        addElement("formatted_address", true)
        addElement("icon", true)
        addElement("image", true)
    }

    override fun serialize(encoder: Encoder, value: GooglePlace) = encoder.beginStructure(descriptor).let {
        // A null property is omitted unless it.shouldEncodeElementDefault(descriptor, 0) returns true, and it then reads back
        // as null.
        if (it.shouldEncodeElementDefault(descriptor, 0) || value.placeId != null)
            // The nullable variant is used so that, when shouldEncodeElementDefault forces the
            // write, a null property can be written as an explicit null.
            it.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.placeId)
        if (it.shouldEncodeElementDefault(descriptor, 1) || value.placeName != null)
            it.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.placeName)
        if (it.shouldEncodeElementDefault(descriptor, 2) || value.address != null)
            it.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.address)
        if (it.shouldEncodeElementDefault(descriptor, 3) || value.icon != null)
            it.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.icon)
        if (it.shouldEncodeElementDefault(descriptor, 4) || value.image != null)
            it.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.image)
        it.endStructure(descriptor)
    }

    /**
     * Each entry is the nullable String serializer, matching the String? type of every property
     * and the five elements of the descriptor in order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (String.serializer()).nullable,
        (String.serializer()).nullable,
        (String.serializer()).nullable,
        (String.serializer()).nullable,
        (String.serializer()).nullable,
    )

    /**
     * GooglePlace has no type parameters, so this is the empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
