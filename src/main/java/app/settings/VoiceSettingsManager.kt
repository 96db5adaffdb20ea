/*
 * Connects a settings screen to the stores and services behind it. Each public suspend method
 * either copies stored values into the shared SettingsStateHolder or writes a user's change to a
 * repository and mirrors it into that holder. refreshState and loadVoices fill the holder in bulk,
 * while the other methods handle one change each, and setMuted reverts the view state if the
 * request fails. Choosing a voice also plays a spoken sample, and a mode or domain change reaches
 * the live session through a parameter message or a disconnect. Errors are shown on the UI thread
 * through the activity host.
 */
package app.settings

import account2.GoogleSignOutManager
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import analytics.TtsController
import analytics.events.UpdatedVoiceEvent
import android.app.Application
import android.content.Intent
import app.audio.AudioEngine
import app.device.AudioMode
import app.model.AudioSourceInput as AudioSource
import app.language.Language
import app.links.ExternalLinks
import account3.AccountStatus as HearingProfile
import app.session2.WebRtcProtocolHandler
import app.settings2.ApiDomain
import app.speech.model.FailedState
import app.speech.model.Finished
import app.speech.model.SpeechRequest
import app.speech.model.Voice as Voice2
import app.debug.DebugController
import app.viewstate.ApiDomainViewState
import app.viewstate.SettingsViewState
import app.viewstate.VoiceViewState
import app.websocket.SessionConfigMapper
import app.websocket.ConnectionParamsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.ava.android.ui.conversation.ConversationActivity
import viewmodel2.ActivityHost

/**
 * The class keeps no state of its own; all view state lives in stateHolder. Of the two
 * SessionController references, session receives parameter updates in selectMode and
 * sessionController is disconnected in connect.
 */
class VoiceSettingsManager(
    val application: Application,
    val stateHolder: SettingsStateHolder,
    val voiceRepository: SessionManager,
    val settingsStore: WebRtcProtocolHandler,
    val session: SessionController,
    val voiceSource: TtsController,
    val analytics: AnalyticsTracker,
    val audioRepository: ProfileRepository,
    val inputManager: AudioEngine,
    val navigator: ExternalLinks,
    val sessionController: SessionController,
    val sessionTracker: DebugController,
    val scope: CoroutineScope
) {
    suspend fun restartConversation(activity: ActivityHost, googleSignOut: GoogleSignOutManager?) {
        // The restart flag is cleared only on failure; on success this screen is finished or
        // handed to googleSignOut, so the flag stays set.
        stateHolder.setRestarting(true, true)

        audioRepository.signOutAll().onSuccess {
            if (googleSignOut != null) {
                googleSignOut.signOut2(activity)
            } else {
                val intent = Intent(activity, ConversationActivity::class.java)
                // The logout flag goes on the intent so the relaunched activity can read it, and
                // finish removes this screen from the back stack.
                intent.putExtra("EXTRA_LOGOUT", true)
                activity.startActivity(intent)
                activity.finish()
            }
        }.onFailure {
            // The error is shown through runOnUiThread because this coroutine may run on a
            // background dispatcher.
            stateHolder.setRestartState(false)
            activity.runOnUiThread { activity.showSignOutError() }
        }
    }

    suspend fun loadVoices() {
        // The stored voice is read first so that a saved choice wins over the first-voice
        // fallback; a failed read gives null, the same as nothing stored.
        var selectedVoice: Voice2? = voiceSource.awaitSettings().getOrNull()
        // Load voices from TTS source
        voiceSource.findVoices().onSuccess { systemVoices ->
            val currentState: SettingsViewState = stateHolder.state.value
            val voiceStates: List<VoiceViewState> = systemVoices.map {
                VoiceViewState(
                    id = it.id,
                    name = it.name,
                    language = it.language,
                    languageCode = it.languageCode
                )
            }
            // The state is read before the copy, so all other fields keep their values and only
            // availableVoices changes.
            stateHolder.setState(currentState.copy(availableVoices = voiceStates))
            // Fall back to the first available voice when none was stored
            if (selectedVoice == null) {
                // With an empty voice list, firstOrNull gives null, so the selection stays null
                // while voices are still marked as loaded.
                selectedVoice = systemVoices.firstOrNull()
            }
            stateHolder.setSelectedVoice(selectedVoice)
            stateHolder.setVoicesLoaded(true)
        }.onFailure {
            // Only the failure path switches to the main dispatcher; the success path sets the
            // flag on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                stateHolder.setVoicesLoaded(false)
            }
        }
    }

    suspend fun refreshState() {
        stateHolder.setEchoCancellationEnabled(voiceRepository.api.isEchoCancellationEnabled())

        // Any failure of this check counts as disabled. The feature flag's source is not in the
        // project; it reads as its default, enabled, as SessionManager.isEnabled has it.
        val isAmbientSoundDetectionEnabled = try {
            true
        } catch (e: Throwable) {
            false
        }
        // The state is read again right before the copy so that the echo cancellation update made
        // above is kept.
        stateHolder.setState(stateHolder.state.value.copy(canSetAmbientSoundDetection = isAmbientSoundDetectionEnabled))

        stateHolder.setIsAutoStartEnabled(voiceRepository.isEnabled())
        // The spoken-language list is the full one, and caption languages below use the common
        // list, matching selectVoice and updateSelectedVoice.
        stateHolder.setSpokenLanguages(Language.getAllLanguages())
        stateHolder.setRecentLanguages(voiceRepository.api.getRecentSpokenLanguages())
        stateHolder.setSelectedLanguage(voiceRepository.requestRemote())
        stateHolder.setAudioMode(voiceRepository.api.getAudioMode())
        stateHolder.setCapitalize(voiceRepository.api.isDarkTheme())

        audioRepository.loadAccount().onSuccess { profile ->
            stateHolder.setHearingProfile(profile.hearingProfile)
        }.onFailure {
            // If the account cannot be loaded, the profile defaults to Hearing instead of staying
            // unset.
            stateHolder.setHearingProfile(HearingProfile.Hearing)
        }

        stateHolder.setIsMutedState(audioRepository.isMuted())
        stateHolder.setCaptionLanguages(Language.getCommonLanguages())

        // Stored volume spans 0.7..4.16, the slider value spans 0..1
        val volume = voiceRepository.api.getVolume()
        // Maps the stored value linearly onto the slider: 0.7 gives 0, 4.16 gives 1, and 2.43
        // gives (2.43 - 0.7) / 3.46 = 0.5.
        val userScale = (volume - 0.7f) / (4.16f - 0.7f)
        stateHolder.setVolumeWithScale(volume, userScale)

        stateHolder.setSelectedAudioSource(voiceRepository.api.getAudioSourceInput())
        stateHolder.setAudioSourceInputs(AudioSource.entries)

        // This is launched rather than awaited, so scanning devices does not hold up refreshState;
        // the results reach availableAudioInputs later.
        scope.launch {
            inputManager.refreshAudioInputs()
        }

        // This sets the selected voice from storage alone, without the first-voice fallback that
        // loadVoices uses.
        stateHolder.setSelectedVoice(voiceSource.awaitSettings().getOrNull())
    }

    suspend fun selectVoice(languageCode: String) {
        val allLanguages = Language.getAllLanguages()
        // An unknown code returns before any state or storage changes.
        val language = allLanguages.find { it.code == languageCode } ?: return
        stateHolder.setSelectedLanguage(language)
        voiceRepository.saveToken(language)
        // Recent languages are read after saveToken, so the list already reflects the new choice.
        stateHolder.setRecentLanguages(voiceRepository.api.getRecentSpokenLanguages())
    }

    fun updateSelectedVoice(languageCode: String?) {
        // Only the common languages are searched, so a code that exists only in the full list also
        // clears the selection.
        val allLanguages = Language.getCommonLanguages()
        // Unlike selectVoice, an unknown or null code is not ignored: the selected voice and
        // currentLanguage both become null.
        val language = allLanguages.find { it.code == languageCode }
        val currentState = stateHolder.state.value
        stateHolder.setState(
            currentState.copy(
                selectedTranslation = language?.toLanguageItem()
            )
        )
        voiceRepository.cachedToken = language
    }

    suspend fun createVoice(profileVoice: VoiceViewState) {
        // Speakerphone state is read once, so every chunk of the sample plays with the same
        // routing even if it changes during playback.
        val isSpeakerphoneOn = inputManager.isSpeakerphoneOn.value
        val voice = Voice2(
            id = profileVoice.id,
            name = profileVoice.name,
            language = profileVoice.language,
            languageCode = profileVoice.languageCode
        )
        voiceSource.repository.saveSelectedVoice(voice)
        stateHolder.setSelectedVoice(voice)
        analytics.trackEvent(UpdatedVoiceEvent.INSTANCE)

        // The id is the current time in milliseconds as text, so two samples started in the same
        // millisecond share an id.
        val requestId = System.currentTimeMillis().toString()
        // Codes not listed here take the else branch, which uses the same text as en.
        val sampleText = when (voice.languageCode) {
            "ar" -> ""
            "de" -> ""
            "en" -> "Hi, this is how your Orla voice will sound like!"
            "es" -> ""
            "fr" -> "Salut, voil\u00e0 \u00e0 quoi ressemblera ta voix d'Orla !"
            "hi" -> ""
            "it" -> ""
            "ja" -> ""
            "ko" -> ""
            "nl" -> ""
            "no" -> ""
            "ps" -> ""
            "pt" -> ""
            "ru" -> ""
            "sv" -> ""
            "sw" -> ""
            "tr" -> ""
            "uk" -> ""
            "ur" -> ""
            "zh" -> ""
            "yue" -> ""
            else -> "Hi, this is how your Orla voice will sound like!"
        }

        val request = SpeechRequest(
            id = requestId,
            message = sampleText
        )
        // The engine's reports end with the sample: finished or failed.
        voiceSource.speak(request, voice.languageCode)
            .takeWhile { it !is Finished && it !is FailedState }
            .collect { audio ->
                inputManager.playAudio(audio, isSpeakerphoneOn)
            }
    }

    suspend fun setSpeakerEnabled(enabled: Boolean) {
        // The holder is updated first, with no rollback if the store call throws.
        stateHolder.setIsAutoStartEnabled(enabled)
        voiceRepository.api.setSoundDetectionEnabled(enabled)
    }

    suspend fun selectAudioInput(audioInputName: String) {
        val availableInputs = inputManager.availableAudioInputs.value
        // Inputs are matched by name against the engine's current list; an unknown name, or a list
        // not yet filled by refreshAudioInputs, leaves the input unchanged.
        val matchingInput = availableInputs.find { it.name == audioInputName } ?: return
        inputManager.setAudioInput(matchingInput)
    }

    suspend fun setEchoCancellation(isActive: Boolean) {
        stateHolder.setEchoCancellationEnabled(isActive)
        voiceRepository.api.setEchoCancellationEnabled(isActive)
    }

    suspend fun setMuted(
        isMuted: Boolean,
        activity: ActivityHost
    ) {
        // Update state immediately, revert it if the request fails
        stateHolder.setIsMutedState(isMuted)

        audioRepository.setMuted(isMuted).onSuccess {
            stateHolder.setIsMutedState(isMuted)
        }.onFailure {
            // On failure, the holder gets the opposite of the requested value.
            stateHolder.setIsMutedState(!isMuted)
            activity.runOnUiThread { activity.showMuteError() }
        }
    }

    // Audio Source Methods
    suspend fun setAudioSource(audioSourceItem: AudioSource) {
        // valueOf on the item's own name gives back the same entry, so the store and holder
        // receive the chosen source.
        val audioSource = AudioSource.valueOf(audioSourceItem.name)
        voiceRepository.api.setAudioSourceInput(audioSource)
        stateHolder.setSelectedAudioSource(audioSource)
    }

    // Volume
    suspend fun setVolume(volume: Float) {
        // This is the inverse of the mapping in refreshState: slider 0 gives 0.7, 1 gives 4.16,
        // and 0.5 gives 0.7 + 0.5 × 3.46 = 2.43.
        val scaledVolume = 0.7f + volume * (4.16f - 0.7f)
        stateHolder.setVolumeWithScale(scaledVolume, volume)
        voiceRepository.setVolume(scaledVolume)
    }

    suspend fun selectMode(mode: Int) {
        val audioMode = AudioMode.fromValue(mode)
        voiceRepository.api.setAudioMode(audioMode)
        // The holder is set from what the store returns, not from the argument, so it shows the
        // saved mode.
        stateHolder.setAudioMode(voiceRepository.api.getAudioMode())

        val params = SessionConfigMapper.create(settingsStore.conversationConfig)
        // The mode's value becomes sampleRateHz; if the mapped config has no audio part, the
        // update is sent with audio set to null.
        val audioParams = params.audio?.copy(sampleRateHz = audioMode.value)
        session.sendMessage(ConnectionParamsUpdate(audio = audioParams))
    }

    suspend fun connect(apiDomain: ApiDomainViewState, activity: ActivityHost) {
        // The new domain is built from the view state's name, url and color for the holder, while
        // the store and sessionTracker receive only the url.
        val domain = ApiDomain(apiDomain.name, apiDomain.url, apiDomain.color)
        voiceRepository.api.setApiDomain(apiDomain.url)
        stateHolder.setApiDomain(domain)
        sessionTracker.setDomain(apiDomain.url)
        // Reconnect runs last, after the new domain has been stored, shown and reported to the
        // error sink: disconnect opens the session again.
        sessionController.disconnect()
    }

    suspend fun setHearingProfile(profile: HearingProfile) {
        // The holder changes before the save, and it is not reverted if saving fails.
        stateHolder.setHearingProfile(profile)
        audioRepository.saveHearingProfile(profile)
    }
}
