/*
 * Carries a beta feature name and an on/off flag as a serializable body. One constructor is used
 * by UpdateFeatureBodySerializer and checks a bitmask proving both fields were read. The other
 * constructor fixes the feature name to "solo_speaker_id" and takes only the flag. Equality,
 * hashing and toString cover both fields.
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

@Serializable(with = UpdateFeatureBodySerializer::class)
class UpdateFeatureBody {

    @JvmField
    val betaFeatureName: String

    @JvmField
    val enableFeature: Boolean

    /**
     * Bit 0 stands for the name and bit 1 for the flag. For example, seen = 1 gives 1 and 3 = 1,
     * which is not 3, so the flag is reported missing.
     */
    constructor(seen: Int, betaFeatureName: String?, enableFeature: Boolean) {
        // Bits 0 and 1 mark both required fields as read
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, UpdateFeatureBodySerializer.descriptor)
        }
        this.betaFeatureName = betaFeatureName!!
        this.enableFeature = enableFeature
    }

    /**
     * The feature name is fixed, so callers choose only whether to enable it.
     */
    constructor(enableFeature: Boolean) {
        betaFeatureName = "solo_speaker_id"
        this.enableFeature = enableFeature
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateFeatureBody) {
            return false
        }
        if (betaFeatureName != other.betaFeatureName) {
            return false
        }
        return enableFeature == other.enableFeature
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false. For example, an enabled body hashes to
     * 1231 plus 31 times the name's hash.
     */
    override fun hashCode(): Int = enableFeature.hashCode() + betaFeatureName.hashCode() * 31

    override fun toString(): String =
        "UpdateFeatureBody(betaFeatureName=$betaFeatureName, enableFeature=$enableFeature)"

    companion object

}
