/*
 * Builds ICE servers from TURN credentials and hands them to an IceServerReceiver. It first gets
 * an auth token and then asks for credentials up to three times, stopping at the first success. If
 * the token or all three attempts fail, it returns without calling the receiver.
 */
package rtc

import account.AuthSource
import account.TurnCredentialsFetcher
import analytics.AnalyticsTracker
import android.content.Context
import app.prefs.SettingsRepository
import app.rest.TurnCredential
import app.engine.RecordingEngine
import ice.IceServerReceiver
import org.webrtc.PeerConnection

class IceServerFetcher(
    val context: Context,
    private val tokenProvider: TurnCredentialsFetcher,
    private val credentialSource: AuthSource,
    val eventBus: AnalyticsTracker,
    val audioEngine: RecordingEngine,
    val taskRunner: SettingsRepository
) {

    suspend fun fetchIceServers(client: IceServerReceiver) {
        val result = credentialSource.getToken()
        if (result.isFailure) {
            return
        }
        val authHeader: String = result.getOrThrow()

        val maxAttempts = 3
        var attempt = 0
        var lastResult: Result<List<TurnCredential>> = Result.failure(Exception("Failed after $maxAttempts attempts"))

        while (attempt < maxAttempts) {
            val fetchResult = tokenProvider.fetchTurnCredentials(authHeader)
            if (fetchResult.isSuccess) {
                lastResult = fetchResult
                break
            }
            lastResult = fetchResult
            attempt++
        }

        // lastResult holds the outcome of the last attempt, so a null here means every attempt
        // failed.
        val credentialsList = lastResult.getOrNull() ?: return

        val iceList = credentialsList.mapNotNull { credential ->
            val urls = credential.urls
            // Entries with null or empty urls are dropped. Username and password are set only when
            // both are present; otherwise the server is built without auth.
            if (urls.isNullOrEmpty()) return@mapNotNull null

            if (credential.username != null && credential.credential != null) {
                PeerConnection.IceServer.builder(urls)
                    .setUsername(credential.username)
                    .setPassword(credential.credential)
                    .createIceServer()
            } else {
                PeerConnection.IceServer.builder(urls).createIceServer()
            }
        }

        // The list may be empty when no entry had urls, and the call is still made, which
        // reapplies only the STUN list.
        client.addIceServers(iceList)
    }
}
