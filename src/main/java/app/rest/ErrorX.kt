/*
 * Nullable error details: nested message content, numeric codes, name and type.
 */
package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorX(
    val content: Content?,
    @SerialName("_custom_error_code")
    val customErrorCode: Int?,
    val name: String?,
    val statusCode: Int?,
    val type: String?
)
