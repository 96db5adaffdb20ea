/*
 * A hand-written serializer for ReviewStatus that treats it as an empty structure under a serial
 * name ending in Params, so the serial name and the Kotlin type name differ. Decoding opens the
 * structure, expects it to end at once and returns a new ReviewStatus. Encoding writes only the
 * opening and closing of the structure.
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

object ParamsSerializer :
    GeneratedSerializer<ReviewStatus> {
    override fun deserialize(decoder: Decoder): ReviewStatus =
        decoder.beginStructure(descriptor).let { dec ->
            loop@ while (true) {
                // ReviewStatus has zero elements, so any index other than -1 throws.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    else -> throw UnknownFieldException(idx)
                }
            }
            dec.endStructure(descriptor)
            // The instance is built only after endStructure returns, so no input affects it. It is
            // the value of the let block and therefore the result of deserialize.
            ReviewStatus()
        }

    /**
     * Declares zero elements. Any lookup by serial name sees the Params name here, not
     * ReviewStatus.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Params", this, 0)

    /**
     * Nothing is written between a(descriptor) and endStructure(descriptor), since there are no fields.
     */
    override fun serialize(encoder: Encoder, value: ReviewStatus) =
        encoder.beginStructure(descriptor).let {
            it.endStructure(descriptor)
        }

    /**
     * Empty because the descriptor declares no elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
