package app.serialization

import kotlinx.serialization.SerializationException

// Exception carrying the names of the fields that were missing
class MissingFieldsException(
    val missingFields: ArrayList<String?>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(
    message,
    cause
)
