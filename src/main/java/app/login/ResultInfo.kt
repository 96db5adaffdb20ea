/*
 * Holds an account's email and its optional display name.
 */
package app.login

data class ResultInfo(
    val email: String,
    val name: String?
)
