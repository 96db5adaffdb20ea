package analytics

import account.AuthSource
import account.CloudFunctionsClient
import app.language.Language
import app.prefs.SettingsRepository
import app.settings2.ReportIssue
import cache.PageCacheHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.SessionDependency

class SessionManager(
    val store: AuthSource,
    val api: SettingsRepository,
    val sink: CloudFunctionsClient,
    unused: SessionDependency,
    val scope: CoroutineScope
) : PageCacheHandle {
    var cachedToken: Language? = null


    suspend fun fetchValue() = sink.fetchEndpoints()

    // Two-letter language code, preferring the cached language when present
    suspend fun getToken(): String {
        val f = cachedToken
        // The remote call happens only when cachedToken is null, and its result is not cached
        // here.
        val code = f?.code ?: requestRemote().code
        // Keeps the first two characters, e.g. "en-US" gives "en"; shorter codes are returned
        // unchanged.
        return code.take(2)
    }


    suspend fun requestRemote(): Language {
        val f = api as SettingsRepository
        return f.getSpokenLanguage()
    }


    override fun clear() {
        // The store edit runs later in scope, so cachedToken is already null before the stored
        // state is cleared.
        scope.launch {
            api.clearState()
        }
        cachedToken = null
    }


    suspend fun isEnabled(): Boolean {
        var enabled: Boolean
        // Any failure while checking the feature counts as disabled. The feature flag's source is
        // not in the project; it reads as its default, enabled, as SettingsViewState has it.
        try {
            enabled = true
        } catch (err: Throwable) {
            enabled = false
        }
        // Settings are read only when the first check passes.
        if (!enabled) return false
        val f = api as SettingsRepository
        return f.isSoundDetectionEnabled()
    }


    suspend fun publish(report: ReportIssue): Result<Unit> {
        val authToken = store.getToken()
        // A failed token skips reportIssue. An exception thrown by reportIssue propagates instead
        // of becoming a failure.
        return authToken.map { token ->
            sink.reportIssue(token, report)
            Unit
        }
    }


    suspend fun setVolume(volume: Float) {
        api.setVolume(volume)
    }

    suspend fun saveToken(language: Language) {
        api.addRecentSpokenLanguage(language)
        // Runs after the edit completes.
        api.setSpokenLanguage(language)
    }
}
