@file:OptIn(InternalSerializationApi::class)

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Speaker model that represents a single person talking in a conversation.
 *
 * @property avaId unique ID of the speaker.
 * @property myself whether the speaker is the current user.
 * @property theme colours used to display the speaker.
 * @property userName name of the speaker.
 * @property photoUrl photo where available
 */
@Serializable(with = SpeakerSerializer::class)
data class Speaker(
    val avaId: String,
    val hash: String?,
    val avaName: String?,
    val channel: String?,
    val flags: Flags?,
    val myself: Boolean?,
    val planType: String?,
    val theme: Theme?,
    val userName: String?,
    val photoUrl: String?
) {
    // All ten fields are required; the ones not read are reported
    constructor(
        seenFields: Int,
        avaId: String?,
        hash: String?,
        avaName: String?,
        channel: String?,
        flags: Flags?,
        myself: Boolean?,
        planType: String?,
        theme: Theme?,
        userName: String?,
        photoUrl: String?
    ) : this(avaId.orEmpty(), hash, avaName, channel, flags, myself, planType, theme, userName, photoUrl) {
        if (0x3ff != (seenFields and 0x3ff)) throwMissingFieldException(seenFields, 0x3ff, SpeakerSerializer.descriptor)
    }

    // True when this speaker is flagged as the current user or carries the given ID.
    fun isMyselfOrId(id: String?): Boolean = myself == true || id == this.avaId

    /**
     * This is a case-sensitive prefix test. "speaker_1" matches, but "Speaker_1" and "speaker" do
     * not, and an empty avaId never matches.
     */
    fun isSpeakerId() = avaId.startsWith("speaker_")

    companion object
}
