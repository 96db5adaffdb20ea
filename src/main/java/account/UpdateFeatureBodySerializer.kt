/*
 * Maps UpdateFeatureBody to a two-element structure with the snake_case keys beta_feature_name and
 * enable_feature. Deserialize accepts the elements in any order and ORs one bit per element into a
 * seen mask. It then passes the mask to the UpdateFeatureBody constructor, which throws unless
 * both bits are set. Serialize always writes both elements, in index order.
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

object UpdateFeatureBodySerializer : GeneratedSerializer<UpdateFeatureBody> {

    override val descriptor: SerialDescriptor

    init {
        // Two elements are declared, matching the two addElement calls and the two index branches
        // in deserialize.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.service.datasource.UpdateFeatureBody", this, 2)
        // The serialized keys are snake_case even though the Kotlin properties are camelCase.
        // Index 0 is the name and index 1 is the flag.
        pluginDescriptor.addElement("beta_feature_name", false)
        pluginDescriptor.addElement("enable_feature", false)
        descriptor = pluginDescriptor
    }

    /**
     * The order follows element indices 0 and 1: the string serializer first, then the boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): UpdateFeatureBody {
        val composite = decoder.beginStructure(descriptor)
        var betaFeatureName: String? = null
        var reading = true
        var seen = 0
        // False is only a placeholder. If index 1 never arrives, bit 1 stays clear and the
        // constructor throws before using it.
        var enableFeature = false
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    betaFeatureName = composite.decodeStringElement(descriptor, 0)
                    // OR keeps earlier bits. For example, the flag first gives seen = 2, and the
                    // name afterwards raises it to 3.
                    seen = seen or 1
                }
                1 -> {
                    enableFeature = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return UpdateFeatureBody(seen, betaFeatureName, enableFeature)
    }

    override fun serialize(encoder: Encoder, value: UpdateFeatureBody) {
        val composite = encoder.beginStructure(descriptor)
        val jsonEncoder = composite
        // Neither element is skipped, so the output always contains both keys, even when
        // enableFeature is false.
        jsonEncoder.encodeStringElement(descriptor, 0, value.betaFeatureName)
        jsonEncoder.encodeBooleanElement(descriptor, 1, value.enableFeature)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
