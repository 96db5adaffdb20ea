/*
 * Holds a session description offer with a nullable SDP string and a type string, serialized
 * through OfferSerializer. When built locally, type is always offer. When decoded through the mask
 * constructor, type is whatever string the message carried.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OfferSerializer::class)
class Offer {
    val sdp: String?
    val type: String

    constructor(sdp: String?) {
        this.sdp = sdp
        // The primary constructor fixes type to the literal offer, so locally created values never
        // carry another type.
        this.type = "offer"
    }

    // Used by the serializer; seen1 is the bitmask of the decoded fields.
    constructor(seen1: Int, sdp: String?, type: String?) {
        // Both keys are required, even the nullable sdp. A message holding only type gives seen1 =
        // 2 and fails here, while sdp sent as null gives 3 and passes.
        if ((seen1 and 3) != 3) {
            throwMissingFieldException(seen1, 3, OfferSerializer.descriptor)
        }
        this.sdp = sdp
        this.type = type!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (sdp != other.sdp) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sdp?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Offer(sdp=$sdp, type=$type)"
    }

    companion object {
    }
}
