package app.profile.tasks

import app.viewstate.VoiceViewState

/**
 * Passes the given [VoiceViewState] to the settings store.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.applyRecord(item: VoiceViewState) {
    // The whole view state goes to the store, not a single field.
    settings.createVoice(item)
}
