/*
 * Holds a command that carries one speaker id. It is built directly, with its message type fixed
 * to ASSIGN_VOICING_SPEAKER_MYSELF, or by AssignVoicingSpeakerMyselfSerializer through the
 * decoding constructor. Equality and hashing look only at speakerId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = AssignVoicingSpeakerMyselfSerializer::class)
class AssignVoicingSpeakerMyself : Command {
    val speakerId: String

    // Decoding constructor: seen holds one bit per field that was present
    constructor(seen: Int, type: MessageType?, speakerId: String?) : super(type) {
        // Bit 1 is type and bit 2 is speakerId, so both must be set. For example, seen = 2 gives 2
        // and 3 = 2, which differs from 3, so it throws before speakerId is assigned.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, AssignVoicingSpeakerMyselfSerializer.descriptor)
        }
        this.speakerId = speakerId!!
    }

    constructor(speakerId: String) :
        super(MessageType.ASSIGN_VOICING_SPEAKER_MYSELF) {
        this.speakerId = speakerId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignVoicingSpeakerMyself) return false

        if (speakerId != other.speakerId) return false

        return true
    }

    override fun hashCode(): Int {
        return speakerId.hashCode()
    }

    override fun toString(): String {
        return "AssignVoicingSpeakerMyself(speakerId=$speakerId)"
    }

    companion object {
        /**
         * Index 0 serves type. Index 1 is null because speakerId is read as a plain string.
         */
        @JvmField
        val fieldSerializers = arrayOf<KSerializer<*>?>(

            MessageType.serializer(),
            null,
        )
    }

}
