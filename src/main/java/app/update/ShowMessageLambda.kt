/*
 * Loads preferences through the screen's timer and, on success, passes the loaded object to the
 * repository's setUserPhoto; a failure is ignored.
 */
package app.update

import kotlinx.coroutines.CoroutineScope

class ShowMessageLambda(calendarViewModel: ScreenState) : suspend (CoroutineScope) -> Unit {

    private val viewModel = calendarViewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val prefsResult = viewModel.timer.loadPreferences()

        prefsResult.onSuccess { prefsObject ->
            val textToSpeakOrPrefs = viewModel.repository
            textToSpeakOrPrefs.setUserPhoto(prefsObject)
        }
    }
}
