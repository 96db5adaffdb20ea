/*
 * Serializable record with one nullable password field that has no default value.
 */
package app.rest

import kotlinx.serialization.Serializable

@Serializable
data class Emails(
    val password: String?
)
