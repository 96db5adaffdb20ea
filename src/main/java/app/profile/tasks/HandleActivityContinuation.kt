package app.profile.tasks

import viewmodel2.ActivityHost

/**
 * Signs out everywhere: the backend's sessions, then Firebase and Google, and opens onboarding.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.handleActivity(activity: ActivityHost) {
    // The activity is passed through unchanged, with no checks added here.
    settings.restartConversation(activity, signOut)
}
