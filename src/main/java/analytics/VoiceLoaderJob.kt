/*
 * Reads the save-transcript setting on the coroutine context that the preferences' data store
 * lookup returns.
 */
package analytics

import app.prefs.UserPreferences
import kotlinx.coroutines.withContext

class VoiceLoaderJob(
    private val owner: ProfileRepository,
) {

    suspend fun run() {
        val source = owner.authSource
        val prefs = source as UserPreferences
        withContext(prefs.getDataStore(prefs.context)) {
            prefs.getSaveTranscript()
        }
    }
}
