package app.profile.tasks

import profilestate.ConfirmState

/**
 * The delete-account confirmation's cancel button, given the user name it showed: hides it.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.processString(key: String) {
    // The name is not needed to cancel; the account stays.
    status.value = ConfirmState(false)
}
