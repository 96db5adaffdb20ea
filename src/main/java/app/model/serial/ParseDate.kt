package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A date as Parse writes it in JSON: {"__type": "Date", "iso": "2025-01-31T00:00:00.000Z"}
 * (the subscription's end date).
 */
@Serializable
data class ParseDate(
    @SerialName("__type") val type: String? = "Date",
    val iso: String? = null,
)
