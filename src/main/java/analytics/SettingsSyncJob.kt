/*
 * Reads the account, asks the remote API to enroll its user in a beta feature, and stores the
 * returned flag as the save-transcript setting.
 */
package analytics

import account.UserRemoteSource
import app.prefs.UserPreferences

class SettingsSyncJob(
    private val owner: ProfileRepository,
) {

    // A failed account lookup leaves the stored setting unchanged.
    suspend fun run() {
        val store = owner.authSource as UserPreferences
        store.getAccount()
            .map { account ->
                val remote: UserRemoteSource = owner.remoteApi
                remote.enrollBetaFeature(account.userId)
            }
            .onSuccess { enabled -> store.setSaveTranscript(enabled) }
    }
}
