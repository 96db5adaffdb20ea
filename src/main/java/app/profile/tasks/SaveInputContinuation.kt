package app.profile.tasks

import app.viewstate.LanguageViewState

/**
 * Passes the code of the chosen entry to the settings store.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.saveInput(input: LanguageViewState) {
    // Only the entry's code is stored; no other field is passed on.
    settings.selectVoice(input.code)
}
