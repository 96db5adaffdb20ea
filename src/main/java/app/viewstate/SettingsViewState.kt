/*
 * Holds the whole settings screen as one immutable value, covering display scale, theme, audio
 * input and source, language and translation, backend domain, voice, dialogs and audio levels.
 * Most choices pair a selected value with a list of available ones. Every property has a default,
 * so calling the constructor with no arguments gives a complete starting state.
 */
package app.viewstate

/**
 * Being a data class, updates go through copy() and equals compares every property.
 * selectedLanguage and selectedAudioSourceInput default to constructed objects rather than null,
 * unlike the other selected values.
 */
data class SettingsViewState(
    val fontScale: Float = 1f,
    val fontSize: Float = 1f,
    val isDarkTheme: Boolean = false,
    val isAmbientSoundDetectionEnabled: Boolean = true,
    val canSetAmbientSoundDetection: Boolean = true,
    val selectedAudioInput: AudioInputViewState? = null,
    val availableAudioInputs: List<AudioInputViewState> = emptyList(),
    val selectedLanguage: LanguageViewState = LanguageViewState("", "", false),
    val availableLanguages: List<LanguageViewState> = emptyList(),
    val recentLanguages: List<LanguageViewState> = emptyList(),
    val selectedTranslation: LanguageViewState? = null,
    val availableTranslations: List<LanguageViewState> = emptyList(),
    val selectedBackendApiDomain: ApiDomainViewState? = null,
    val availableBackendApiDomain: List<ApiDomainViewState> = emptyList(),
    val selectedAudioSourceInput: AudioSourceInputViewState = AudioSourceInputViewState(1),
    val availableAudioSourceInputs: List<AudioSourceInputViewState> = emptyList(),
    val isConversationSettings: Boolean = true,
    val profanityFilter: Int = 2,
    val hearingProfile: Int = -1,
    val isVoicePickerVisible: Boolean = false,
    val voice: VoiceViewState? = null,
    val availableVoices: List<VoiceViewState> = emptyList(),
    val isDeleteAccountDialogVisible: Boolean = false,
    val isDeleteAccountDialogLoading: Boolean = false,
    val isSpeakerIdVisible: Boolean = false,
    val isSpeakerIdEnabled: Boolean = false,
    val isMuted: Boolean = false,
    val isEchoCancellationEnabled: Boolean = false,
    val audioMode: Int = 16000,
    val volume: Float = 1f,
    val volumeScale: Float = 0f,
)
