package transcript2

/** The room connection has closed. */
object ConnectionClosed : ScribeEvent()
