package transcript2

/** An event of the conversation session, as the session controller hands them on. */
abstract class ScribeEvent

/** A text change of one transcript message, received from the room. */
abstract class TextEdit : ScribeEvent() {
    abstract val transcriptId: String
}

/** A caption of the on-device recognizer. */
abstract class LocalEvent : ScribeEvent()
