package errors

/** No speaker of the room stands for this user yet. */
object MissingSpeakerError : Exception()
