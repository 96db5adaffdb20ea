package app.profile

/**
 * The profile name being edited.
 */
data class UpdateRequestState(@JvmField val request: UpdateRequest)
