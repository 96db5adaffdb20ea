/*
 * Holds one optional message string, used as ErrorX's content.
 */
package app.rest

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val msg: String?
)
