package transcript2

/** The on-device recognizer has started: captions are local. */
object LocalConnected : LocalEvent()
