/*
 * Defines the command that pairs a speaker id with a display name. It is sent with the fixed
 * ASSIGN_VOICING_SPEAKER_NAME type and read back through AssignVoicingSpeakerNameSerializer. That
 * serializer decodes the three keys into nullable locals and a bitmask, then calls the
 * four-argument constructor, which throws unless all three bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AssignVoicingSpeakerNameSerializer::class)
class AssignVoicingSpeakerName : Command {
    companion object {
        /**
         * Slot 0 holds the MessageType serializer for the inherited type element. Slots 1 and 2
         * are null because the serializer supplies StringSerializer for them directly.
         */
        val childSerializers3 = arrayOf<KSerializer<*>?>(MessageType.serializer(), null, null)
    }

    val speakerId: String
    val speakerName: String

    constructor(speakerId: String, speakerName: String) : super(MessageType.ASSIGN_VOICING_SPEAKER_NAME) {
        this.speakerId = speakerId
        this.speakerName = speakerName
    }

    // Used by the serializer; seen1 is the bitmask of the decoded fields.
    constructor(seen1: Int, type: MessageType?, speakerId: String?, speakerName: String?) : super(type) {
        // Mask 7 is bits 1, 2 and 4 for type, speakerId and speakerName. For example, seen1 = 5
        // lacks bit 2, so the exception reports speakerId as missing.
        if ((seen1 and 7) != 7) {
            throwMissingFieldException(seen1, 7, AssignVoicingSpeakerNameSerializer.descriptor)
        }
        // These non-null assertions hold once the mask check passes, since the serializer sets a
        // bit only after decoding a non-null string into that slot.
        this.speakerId = speakerId!!
        this.speakerName = speakerName!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignVoicingSpeakerName) return false
        if (speakerId != other.speakerId) return false
        if (speakerName != other.speakerName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = speakerId.hashCode()
        result = 31 * result + speakerName.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignVoicingSpeakerName(speakerId=$speakerId, speakerName=$speakerName)"
    }
}
