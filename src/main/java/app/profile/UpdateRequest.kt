package app.profile

/**
 * Which profile name an edit changes.
 */
enum class UpdateRequest {
    DisplayName,
    UserName,
}
