package analytics

import account.UserDataSource
import app.prefs.UserPreferences
import errors.NotSignedInError

/** The signed-in user's human-captioner (scribe) time, read from the user document. */
class CallRepository(
    private val preferences: UserPreferences,
    private val users: UserDataSource,
) {
    suspend fun fetchRemainingTime(): Result<Long> = runCatching {
        val userId = preferences.getAccountName() ?: throw NotSignedInError
        users.fetchUser(userId)?.scribeTimeInMs ?: 0L
    }
}
