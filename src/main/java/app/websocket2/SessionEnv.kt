package app.websocket2

import analytics.AnalyticsTracker
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher

/** What a websocket session is built from: the HTTP client, analytics and the IO dispatcher. */
class SessionEnv(
    val apiClient: HttpClient,
    val analytics: AnalyticsTracker,
    val scope: CoroutineDispatcher,
)
