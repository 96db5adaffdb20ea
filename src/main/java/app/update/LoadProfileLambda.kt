/*
 * Loads the profile through the screen's timer and, on success, logs both names and hands them to
 * the repository. A failure is only logged and printed, so the stored names stay as they were.
 */
package app.update

import app.util3.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope

class LoadProfileLambda(settingsViewModel: ScreenState) : suspend (CoroutineScope) -> Unit {

    private val viewModel = settingsViewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.timer.loadState()

        state.onSuccess { account ->
            // avaName is the user name (the handle the name rules check), userName the display
            // name, as ProfileUpdater saves them.
            val displayName = account.userName
            val userName = account.avaName
            CrashlyticsLogger.logRecord("InitProfileUseCase", "Load user " + displayName + " / " + userName, null)
            viewModel.repository.setProfileNames(displayName, userName)
        }

        // exceptionOrNull is null on success, so at most one of the two blocks runs.
        val error = state.exceptionOrNull()
        if (error != null) {
            CrashlyticsLogger.logRecord("InitProfileUseCase", "Error while fetching profile: " + error.message, null)
            error.printStackTrace()
        }
    }
}
