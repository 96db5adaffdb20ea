/*
 * Groups nullable error details, request and user objects into one serializable record.
 */
package app.rest

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val error: ErrorX?,
    val req: Req?,
    val user: User?
)
