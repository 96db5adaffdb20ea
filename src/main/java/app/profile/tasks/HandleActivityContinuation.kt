package app.profile.tasks

import viewmodel2.ActivityHost

/**
 * Hands the hosting activity to the handler.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.handleActivity(activity: ActivityHost) {
    // The activity is passed through unchanged, with no checks added here.
    handler.handle(activity)
}
