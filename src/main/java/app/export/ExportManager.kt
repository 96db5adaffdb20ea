package app.export

import app.engine.RecordingEngine
import ui.state.ConversationStateHolder

/**
 * What the conversation screen stops before it leaves for the transcripts: the microphone
 * recorder and the active flag of the typed text.
 */
class ExportManager(
    val recorder: RecordingEngine,
    val wordState: ConversationStateHolder
)
