package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A date as Parse writes it: {"__type": "Date", "iso": "..."}. */
@Serializable
data class ParseDate(@SerialName("__type") val type: String = "Date", val iso: String? = null)
