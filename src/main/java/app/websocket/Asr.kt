/*
 * Holds four nullable flags and checks, when built from decoded data, that the payload carried all
 * four keys. RoomStatusUpdateAsrSerializer is the serializer tied to this class. The mask
 * constructor is the only way to build an instance. equals, hashCode and toString all use the same
 * four fields in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RoomStatusUpdateAsrSerializer::class)
class Asr {
    val googleCloud: Boolean?
    val googleCloudVideo: Boolean?
    val googleCloudPhonecall: Boolean?
    val hostIsUsingPremium: Boolean?

    constructor(
            i: Int,
            googleCloud: Boolean?,
            googleCloudVideo: Boolean?,
            googleCloudPhonecall: Boolean?,
            hostIsUsingPremium: Boolean?
    ) {
        // All four fields are required.
        if (15 != (i and 0x0f)) {
            throwMissingFieldException(i, 15, RoomStatusUpdateAsrSerializer.descriptor)
        }

        this.googleCloud = googleCloud
        this.googleCloudVideo = googleCloudVideo
        this.googleCloudPhonecall = googleCloudPhonecall
        this.hostIsUsingPremium = hostIsUsingPremium
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Asr) return false
        if (googleCloud != other.googleCloud) return false
        if (googleCloudVideo != other.googleCloudVideo) return false
        if (googleCloudPhonecall != other.googleCloudPhonecall) return false
        if (hostIsUsingPremium != other.hostIsUsingPremium) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Each later field multiplies the running value by 31 before adding
        // its own hash, so objects that are equal under equals always get the same hash.
        var result = (googleCloud?.hashCode() ?: 0)
        result = (31 * result + (googleCloudVideo?.hashCode() ?: 0))
        result = (31 * result + (googleCloudPhonecall?.hashCode() ?: 0))
        result = (31 * result + (hostIsUsingPremium?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String {
        return "Asr(googleCloud=${googleCloud}, googleCloudVideo=${googleCloudVideo}, googleCloudPhonecall=${googleCloudPhonecall}, hostIsUsingPremium=${hostIsUsingPremium})"
    }

    companion object {
    }
}
