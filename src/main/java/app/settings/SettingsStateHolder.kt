/*
 * Holds the settings screen's view state in one StateFlow and exposes a setter for each field or
 * field group. Each setter reads the current SettingsViewState, copies it with only its own fields
 * changed and writes it back, so the other fields survive; setState replaces everything at once.
 * Voice, domain and language models are mapped to view-state types on the way in. Because
 * StateFlow compares values by equality, a setter that writes values equal to the current ones
 * emits nothing new to collectors.
 */
package app.settings

import account3.AccountStatus
import app.device.AudioMode
import app.model.AudioSourceInput
import app.model.ProfanityFilter
import app.language.Language
import app.settings2.ApiDomain
import app.speech.model.Voice
import app.viewstate.ApiDomainViewState
import app.viewstate.AudioSourceInputViewState
import app.viewstate.SettingsViewState
import app.viewstate.VoiceViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SettingsStateHolder {

    /**
     * It is internal rather than private so code in the same module, such as the domain loading
     * job, can write whole copied states to it directly.
     */
    internal val _state =
        MutableStateFlow<SettingsViewState>(SettingsViewState())
    val state: StateFlow<SettingsViewState> = _state

    /**
     * Overwrites every field, including any set by the other setters.
     */
    fun setState(state: SettingsViewState) {
        _state.value = state
    }

    fun setSelectedLanguage(language: Language) {
        _state.value = _state.value.copy(
            selectedLanguage = language.toLanguageItem()
        )
    }

    /**
     * Stores the filter's value, not the filter object.
     */
    fun setFilter(filter: ProfanityFilter) {
        _state.value = _state.value.copy(
            profanityFilter = filter.value
        )
    }


    /**
     * volume is the stored value, scale its place on the 0..1 slider.
     */
    fun setVolumeWithScale(volume: Float, scale: Float) {
        _state.value = _state.value.copy(
            volume = volume,
            volumeScale = scale
        )
    }

    /**
     * Writes isDarkTheme, not a capitalization field.
     */
    fun setCapitalize(value: Boolean) {
        _state.value = _state.value.copy(
            isDarkTheme = value
        )
    }

    /**
     * A null voice clears the selected voice; otherwise only the id, name, language and language
     * code are carried over.
     */
    fun setSelectedVoice(v: Voice?) {
        val voice = if (v != null) {
            VoiceViewState(
                id = v.id,
                name = v.name,
                language = v.language,
                languageCode = v.languageCode,
            )
        } else null
        _state.value = _state.value.copy(
            voice = voice
        )
    }

    /**
     * The mapping keeps the input order, and an empty list clears the recent languages.
     */
    fun setRecentLanguages(l: List<Language>) {
        _state.value = _state.value.copy(
            recentLanguages = l.map { it.toLanguageItem() }
        )
    }

    fun setSpokenLanguages(languages: List<Language>) {
        _state.value = _state.value.copy(
            availableLanguages = languages.map { it.toLanguageItem() }
        )
    }

    /**
     * The caption languages are stored as availableTranslations.
     */
    fun setCaptionLanguages(l: List<Language>) {
        _state.value = _state.value.copy(
            availableTranslations = l.map { it.toLanguageItem() }
        )
    }

    /**
     * A null domain clears the selected domain.
     */
    fun setApiDomain(l: ApiDomain?) {
        val d = if (l != null) {
            ApiDomainViewState(
                name = l.name,
                url = l.url,
                color = l.color
            )
        } else null
        _state.value = _state.value.copy(
            selectedBackendApiDomain = d
        )
    }

    fun setIsMutedState(b: Boolean) {
        _state.value = _state.value.copy(
            isMuted = b
        )
    }

    /**
     * Writes isAmbientSoundDetectionEnabled.
     */
    fun setIsAutoStartEnabled(b: Boolean) {
        _state.value = _state.value.copy(
            isAmbientSoundDetectionEnabled = b
        )
    }

    fun setEchoCancellationEnabled(b: Boolean) {
        _state.value = _state.value.copy(
            isEchoCancellationEnabled = b
        )
    }

    /**
     * Writes isVoicePickerVisible.
     */
    fun setVoicesLoaded(b: Boolean) {
        _state.value = _state.value.copy(
            isVoicePickerVisible = b
        )
    }

    /**
     * Signing out from the delete-account dialog shows it as loading until the sign-out ends.
     */
    fun setRestarting(visible: Boolean, loading: Boolean) {
        _state.value = _state.value.copy(
            isDeleteAccountDialogVisible = visible,
            isDeleteAccountDialogLoading = loading
        )
    }

    /**
     * Changes only the loading flag and, unlike setRestarting, leaves the dialog's visibility as
     * it is.
     */
    fun setRestartState(loading: Boolean) {
        _state.value = _state.value.copy(
            isDeleteAccountDialogLoading = loading
        )
    }

    /**
     * Stores mode.value rather than the mode itself.
     */
    fun setAudioMode(mode: AudioMode) {
        _state.value = _state.value.copy(
            audioMode = mode.value
        )
    }

    /**
     * Writes canSetAmbientSoundDetection.
     */
    fun setShowAdvanced(b: Boolean) {
        _state.value = _state.value.copy(
            canSetAmbientSoundDetection = b
        )
    }

    /** An unlimited plan or premium time left shows the speaker identification setting. */
    fun setFullExtensions(hasFullExtensions: Boolean) {
        _state.value = _state.value.copy(
            isSpeakerIdVisible = hasFullExtensions
        )
    }

    /**
     * Keeps only the hearingProfile field of the account status.
     */
    fun setHearingProfile(hearingProfile: AccountStatus) {
        _state.value = _state.value.copy(
            hearingProfile = hearingProfile.hearingProfile
        )
    }
    /**
     * b goes to isConversationSettings and b1 to isSpeakerIdEnabled.
     */
    fun setFlags(b: Boolean, b1: Boolean) {
        _state.value = _state.value.copy(
            isConversationSettings = b,
            isSpeakerIdEnabled = b1
        )
    }

    /**
     * Only the source's id is kept in the view state.
     */
    fun setSelectedAudioSource(audioSourceInput: AudioSourceInput) {
        _state.value = _state.value.copy(
            selectedAudioSourceInput = AudioSourceInputViewState(audioSourceInput.id)
        )
    }

    fun setAudioSourceInputs(inputs: List<AudioSourceInput>) {
        _state.value = _state.value.copy(
            availableAudioSourceInputs = inputs.map { AudioSourceInputViewState(it.id) }
        )
    }
}
