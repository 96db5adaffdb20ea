package app.settings

import app.audio.AudioFilter
import app.audio.AudioSourceInput
import app.hearing.HearingProfile
import app.language.Language
import app.settings2.ApiDomain
import app.speech.model.Voice
import app.viewstate.ApiDomainViewState
import app.viewstate.AudioSourceViewState
import app.viewstate.SettingsViewState
import app.viewstate.VoiceViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each setter replaces the whole state with a copy. StateFlow does not re-emit a copy equal to the
 * current value.
 */
class SettingsStateHolder {

    /**
     * Internal so LoadDomainsJob can write a combined copy directly.
     */
    internal val _state =
        MutableStateFlow<SettingsViewState>(SettingsViewState())
    val state: StateFlow<SettingsViewState> = _state

    fun setLanguage(language: Language) {
        _state.value = _state.value.copy(
            selectedLanguage = language.toLanguageItem()
        )
    }

    fun setFilter(filter: AudioFilter) {
        _state.value = _state.value.copy(
            filter = filter.id
        )
    }


    /**
     * The range maps onto two fields: max goes to font_size and min to font_scale. Nothing checks
     * that min <= max.
     */
    fun setVolumeRange(min: Float, max: Float) {
        _state.value = _state.value.copy(
            font_size = max,
            font_scale = min
        )
    }

    fun setCapitalize(value: Boolean) {
        _state.value = _state.value.copy(
            dark_mode = value
        )
    }

    /**
     * A null voice clears the selection.
     */
    fun setSpeaker(v: Voice?) {
        val voice = if (v != null) {
            VoiceViewState(
                id = v.id,
                name = v.name,
                language = v.language,
                languageCode = v.languageCode,
            )
        } else null
        _state.value = _state.value.copy(
            selectedVoice = voice
        )
    }

    /**
     * Order is kept; an empty list clears the recent languages.
     */
    fun setFavoriteLanguages(l: List<Language>) {
        _state.value = _state.value.copy(
            recentLanguages = l.map { it.toLanguageItem() }
        )
    }

    fun setSupportedLanguages(languages: List<Language>) {
        _state.value = _state.value.copy(
            availableLanguages = languages.map { it.toLanguageItem() }
        )
    }

    /**
     * Selected languages are stored as availableTranslations.
     */
    fun setSelectedLanguages(l: List<Language>) {
        _state.value = _state.value.copy(
            availableTranslations = l.map { it.toLanguageItem() }
        )
    }

    /**
     * A null domain clears the selected domain; the color is stored as the icon.
     */
    fun setDomain(l: ApiDomain?) {
        val d = if (l != null) {
            ApiDomainViewState(
                title = l.name,
                url = l.url,
                icon = l.color
            )
        } else null
        _state.value = _state.value.copy(
            availableBackendApiDomain = d
        )
    }

    fun setMuted(b: Boolean) {
        _state.value = _state.value.copy(
            isMuted = b
        )
    }

    fun setAutoStart(b: Boolean) {
        _state.value = _state.value.copy(
            isAmbientSoundDetectionEnabled = b
        )
    }

    fun setCompactMode(b: Boolean) {
        _state.value = _state.value.copy(
            isCompactMode = b
        )
    }

    fun setShowHints(b: Boolean) {
        _state.value = _state.value.copy(
            showHints = b
        )
    }

    fun setShowAdvanced(b: Boolean) {
        _state.value = _state.value.copy(
            canSetAmbientSoundDetection = b
        )
    }

    fun setHearingProfile(hearingProfile: HearingProfile) {
        _state.value = _state.value.copy(
            hearingProfile = hearingProfile.id
        )
    }
    /**
     * b goes to isConversationSettings and b1 to is_speaker_id_enabled.
     */
    fun setFlags(b: Boolean, b1: Boolean) {
        _state.value = _state.value.copy(
            isConversationSettings = b,
            is_speaker_id_enabled = b1
        )
    }

    fun setAudioSource(audioSourceInput: AudioSourceInput) {
        _state.value = _state.value.copy(
            selectedAudioSourceInput = AudioSourceViewState(audioSourceInput.id)
        )
    }
}
