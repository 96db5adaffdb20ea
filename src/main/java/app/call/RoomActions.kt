/*
 * Handles room-level actions for the conversation screen: showing the local account as the only
 * speaker, clearing or choosing the translation voice, and starting a connection. Clearing and
 * choosing both rebuild the audio config from the WebRTC conversation config and send it as a
 * ConnectionParamsUpdate. Both also keep the selected voice in VoiceSettingsManager in step with
 * what was sent.
 */
package app.call

import analytics.ProfileRepository
import analytics.SessionController
import profiling.HearingType as Feature
import app.links.ExternalLinks
import app.login.ConnectionFlow
import app.serialization2.Speaker
import app.session2.WebRtcProtocolHandler
import app.settings.VoiceSettingsManager
import app.websocket.ConnectionParamsUpdate
import app.websocket.SessionConfigMapper
import app.websocket.Translation
import ui.state.ConversationStateHolder
import viewmodel2.ActivityHost

class RoomActions(
    val view: ConversationStateHolder,
    val profileRepository: ProfileRepository,
    val session: SessionController,
    val webRtc: WebRtcProtocolHandler,
    val voiceSettings: VoiceSettingsManager,
    val connectionFlow: ConnectionFlow,
    val externalLinks: ExternalLinks
) {

    suspend fun fetchChatRoom() {
        // If the profile load fails, getOrNull returns null and the speaker list is left
        // unchanged. Otherwise the account becomes a single speaker marked as myself, with an
        // empty hash.
        profileRepository.loadState()
            .getOrNull()
            ?.let { account ->
                Speaker(
                    avaId = account.avaId,
                    hash = "",
                    avaName = account.avaName,
                    channel = null,
                    flags = null,
                    myself = true,
                    planType = null,
                    theme = null,
                    userName = account.userName,
                    photoUrl = account.userPhoto
                )
            }?.let { speaker ->
                view.updateSpeakers(mapOf(speaker.avaId to speaker), listOf(speaker))
            }
    }

    suspend fun clearChat() {
        val emptyConfig = SessionConfigMapper.create(webRtc.conversationConfig)
        // Only the translation field is cleared; if the config has no audio section, the update
        // carries null audio.
        val clearedAudio = emptyConfig.audio?.copy(translation = null)
        session.sendMessage(
            ConnectionParamsUpdate(audio = clearedAudio)
        )
        voiceSettings.updateSelectedVoice(null)
    }

    suspend fun removeRoom(id: String) {
        // The voice is selected before the connection for the same id is started.
        voiceSettings.selectVoice(id)
        session.startConnection(id)
    }

    suspend fun sendMessage(
        host: ActivityHost,
        id: String
    ) {
        // Two guards run before any change. When not connected, the view is told and nothing else
        // happens. An account without the translation flag is sent to the identification flow for
        // the Translate feature.
        if (!connectionFlow.isConnected.value) {
            view.reportNotConnected()
            return
        }
        val info = session.connection
        val isTranslationEnabled = info?.userFlags?.translation == true
        if (!isTranslationEnabled) {
            externalLinks.openIdentification(host, Feature.Translate, false)
            return
        }
        // The selected voice is stored before the new translation settings are sent.
        voiceSettings.updateSelectedVoice(id)
        val updatedAudio = SessionConfigMapper.create(webRtc.conversationConfig)
            .audio
            ?.copy(translation = Translation(id))
        session.sendMessage(ConnectionParamsUpdate(audio = updatedAudio))
    }
}
