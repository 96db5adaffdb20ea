package app.profile.tasks

/**
 * Passes the given string to the handler.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.processString(key: String) {
    // The key is forwarded unchanged; empty strings are not filtered here.
    handler.process(key)
}
