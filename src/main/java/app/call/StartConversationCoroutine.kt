/*
 * Starts a conversation by first marking the UI as reconnecting and offline. It then either
 * reopens a pending session once or builds a connection config from the loaded account, the remote
 * language and the current audio input. Each failure is logged with its message. Errors whose
 * message mentions C++ are also added to the debug log. An Empty error that is neither a network
 * nor an API exception opens onboarding.
 */
package app.call

import android.os.Build
import com.google.android.gms.common.api.ApiException
import ui.state.ConnectionMode
import app.debug.DebugController
import viewmodel2.ActivityHost
import app.debug.LogLevel
import errors.Empty
import app.account.ConversationConfig
import app.links.ExternalLinks
import app.util3.CrashlyticsLogger
import app.websocket.Platform
import transcript2.NetworkException

internal suspend fun ConversationStarter.startConversation(host: ActivityHost) {
    val platform = Platform.ANDROID
    val holder = this.stateHolder
    // The state is replaced before any network call, so the UI shows reconnecting while the awaits
    // below run.
    holder.uiStateFlow.value = holder.uiState.value.copy(
        connection = ConnectionMode.RECONNECTING,
        isOnline = false
    )
    val result: Result<Unit>
    val sessionId = this.pendingSessionId
    if (sessionId != null) {
        result = this.client.openSession(sessionId)
        // The id is cleared after the attempt whether or not it succeeded, so the next call builds
        // a fresh config instead of reusing this session id.
        this.pendingSessionId = null
    } else {
        val loadState = this.repository.loadState()
        val loadError = loadState.exceptionOrNull()
        // A failed account load becomes the result, so it goes through the same error handling as
        // a failed connect.
        if (loadError != null) {
            result = Result.failure(loadError)
        } else {
            val account = loadState.getOrThrow()
            val firebaseAuthUID = account.firebaseAuthUID
            val avaId = account.avaId
            val userName = account.userName
            val language = this.languageRepository.requestRemote()
            val audioInputState = this.audioEngine.audioInputFlow.value
            val str5 = Build.VERSION.RELEASE
            val str6 = Build.MODEL
            this.context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
            val conversationConfig = ConversationConfig(
                speakerId = avaId,
                username = userName,
                appVersionName = "2.1.7",
                currentLanguage = language.code,
                audioInput = audioInputState,
                channels = 1,
                firebaseId = firebaseAuthUID,
                os = str5,
                device = str6,
                type = platform
            )
            result = this.client.connect(conversationConfig)
        }
    }
    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        if (throwable !is NetworkException && throwable !is ApiException) {
            if (throwable is Empty) {
                ExternalLinks.openOnboarding(host)
            }
        }
        CrashlyticsLogger.logRecord(
            "StartConversationUseCase",
            "Start conversation error: ${throwable.message}",
            throwable
        )
        val str3 = throwable.message
        if (str3 != null && str3.contains("C++", false)) {
            val logger = this.debugLogger
            val str4 = (throwable.message ?: "") + "\n" + throwable.stackTraceToString()
            (logger as DebugController).addLog("C++", str4, LogLevel.Error)
        }
        throwable.printStackTrace()
    }
}
