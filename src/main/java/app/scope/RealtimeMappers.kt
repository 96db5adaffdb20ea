package app.scope

import app.serialization2.Flags
import app.websocket.Reason
import app.websocket.Restrictions
import app.websocket.RoomStatusUpdate
import app.websocket.Scribe
import app.websocket.TranscriptEdit
import transcript2.AssignMessageToSpeaker
import transcript2.Delete
import transcript2.Insert
import transcript2.RoomInfo
import transcript2.ScribeEvent
import transcript2.UpdateMessageId

/**
 * The room as this user sees it; [speakerId] picks the user's own flags among the speakers.
 */
fun RoomStatusUpdate.toUserState(speakerId: String): RoomInfo = RoomInfo(
    roomId = roomId,
    speakers = speakers.orEmpty(),
    languages = langs.orEmpty(),
    participants = participants.orEmpty(),
    scribe = scribe ?: Scribe(),
    usePaidASR = asr?.hostIsUsingPremium ?: false,
    reason = Reason(reason),
    restrictions = restrictions ?: Restrictions(),
    userFlags = (participants.orEmpty() + speakers.orEmpty()).firstOrNull { it.avaId == speakerId }?.flags ?: Flags(),
)

/**
 * A transcript edit of another participant as a session event. Each mutation gives the message
 * [parent] the new id of the mutation; null for a mutation the app does not apply.
 */
fun TranscriptEdit.toSyncOperation(): ScribeEvent? {
    val transcriptId = data?.transcriptId ?: return null
    val mutation = data.mutation ?: return null
    val id = mutation.id ?: return null
    val parent = mutation.parent ?: return null
    val change = mutation.data
    return when (mutation.type) {
        "insert" -> Insert(change?.index ?: 0, change?.text ?: "", change?.lang ?: "", transcriptId, id, parent)
        "delete" -> Delete(change?.index ?: 0, change?.length ?: 0, change?.lang ?: "", transcriptId, id, parent)
        "cursor" -> UpdateMessageId(transcriptId, parent, id)
        "changeSpeaker" -> AssignMessageToSpeaker(transcriptId, parent, id, change?.speakerId ?: return null, change.lang ?: "")
        else -> null
    }
}
