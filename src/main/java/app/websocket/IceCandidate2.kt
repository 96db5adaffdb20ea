/*
 * Holds one ICE candidate (a candidate line, an optional sdpMid and an m-line index), with
 * equality over all three fields, and is serialized through IceCandidateSerializer. The
 * four-argument constructor is the decoding path: it takes a bitmask of seen fields and throws
 * unless all three bits are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = IceCandidateSerializer::class)
class IceCandidate2 {
    val candidate: String
    val sdpMid: String?
    val sdpMLineIndex: Int

    constructor(candidate: String, sdpMid: String?, sdpMLineIndex: Int) {
        this.candidate = candidate
        this.sdpMid = sdpMid
        this.sdpMLineIndex = sdpMLineIndex
    }

    // Used by the serializer; seen1 is the bitmask of the decoded fields.
    constructor(seen1: Int, sdpMLineIndex: Int, candidate: String?, sdpMid: String?) {
        // Mask 7 needs all three low bits set. With seen1 = 3, for example, the exception is
        // thrown before any field is assigned.
        if ((seen1 and 7) != 7) {
            throwMissingFieldException(seen1, 7, IceCandidateSerializer.descriptor)
        }
        this.candidate = candidate!!
        this.sdpMid = sdpMid
        // The index is a plain Int and is taken as passed, with no range check.
        this.sdpMLineIndex = sdpMLineIndex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IceCandidate2) return false

        if (candidate != other.candidate) return false
        if (sdpMid != other.sdpMid) return false
        if (sdpMLineIndex != other.sdpMLineIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = candidate.hashCode()
        // A null sdpMid contributes 0, keeping hashCode consistent with equals, which treats two
        // null sdpMid values as equal.
        result = 31 * result + (sdpMid?.hashCode() ?: 0)
        result = 31 * result + sdpMLineIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "IceCandidate(candidate=$candidate, sdpMid=$sdpMid, sdpMLineIndex=$sdpMLineIndex)"
    }


    companion object {
    }
}
