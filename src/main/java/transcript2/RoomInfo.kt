/*
 * ScribeEvent describing a room: untyped speaker, language and participant lists, plus scribe,
 * paid-ASR flag, reason, restrictions and user flags.
 */
package transcript2

import app.serialization2.Flags
import app.websocket.Reason
import app.websocket.Restrictions
import app.websocket.Scribe

data class RoomInfo(
    val roomId: String,
    val speakers: List<*>,
    val languages: List<*>,
    val participants: List<*>,
    val scribe: Scribe,
    val usePaidASR: Boolean,
    val reason: Reason,
    val restrictions: Restrictions,
    val userFlags: Flags
): ScribeEvent()
