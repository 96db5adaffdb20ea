/*
 * Holds a command that names a speaker id and a bloc id. It is built in one of two ways: directly,
 * with its message type fixed to ASSIGN_BLOC_DIFFERENT_SPEAKER, or by
 * AssignBlocDifferentSpeakerSerializer through the decoding constructor once every element has
 * been read. The fieldSerializers array lines up with the serializer's element indices. Equality
 * and hashing look only at the two ids, not at type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = AssignBlocDifferentSpeakerSerializer::class)
class AssignBlocDifferentSpeaker : Command {
    val speakerId: String
    val blocId: String

    // Decoding constructor: seen holds one bit per field that was present
    constructor(seen: Int, type: MessageType?, speakerId: String?, blocId: String?) : super(type) {
        // Bits 1, 2 and 4 stand for type, speakerId and blocId, so all three must be set. For
        // example, seen = 5 (type and blocId only) gives 5 and 7 = 5, which differs from 7, so it
        // throws before any field is assigned.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, AssignBlocDifferentSpeakerSerializer.descriptor)
        }
        this.speakerId = speakerId!!
        this.blocId = blocId!!
    }

    constructor(
        speakerId: String,
        blocId: String,
    ) : super(MessageType.ASSIGN_BLOC_DIFFERENT_SPEAKER) {
        this.speakerId = speakerId
        this.blocId = blocId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignBlocDifferentSpeaker) return false

        if (speakerId != other.speakerId) return false
        if (blocId != other.blocId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speakerId.hashCode()
        result = 31 * result + blocId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignBlocDifferentSpeaker(speakerId=$speakerId, blocId=$blocId)"
    }

    companion object {
        /**
         * Index 0 holds the serializer for type. Indices 1 and 2 are null because the string
         * fields are read with decodeStringElement instead.
         */
        @JvmField
        val fieldSerializers = arrayOf<KSerializer<*>?>(

            MessageType.serializer(),
            null,
            null,
        )
    }

}
