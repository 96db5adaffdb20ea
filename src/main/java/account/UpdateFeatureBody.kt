package account

@ad.h_2
class UpdateFeatureBody {

    @JvmField
    val betaFeatureName: String

    @JvmField
    val enableFeature: Boolean

    /**
     * Used by the serializer; seen must have bits 0 and 1 set, and the name must be non-null.
     */
    constructor(seen: Int, betaFeatureName: String?, enableFeature: Boolean) {
        // Bits 0 and 1 mark both required fields as read
        if (3 != (seen and 3)) {
            ed.b0_2.l(seen, 3, UpdateFeatureBodySerializer.descriptor)
        }
        this.betaFeatureName = betaFeatureName!!
        this.enableFeature = enableFeature
    }

    /**
     * Used by app code; the feature name is always "solo_speaker_id".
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
     * Uses both fields, matching equals, so equal bodies hash alike.
     */
    override fun hashCode(): Int = enableFeature.hashCode() + betaFeatureName.hashCode() * 31

    override fun toString(): String =
        "UpdateFeatureBody(betaFeatureName=$betaFeatureName, enableFeature=$enableFeature)"

    companion object

}
