/*
 * Draws the settings sheet as one scrolling column with two tabs, chosen by
 * state.isConversationSettings: conversation settings (language, volume, audio switches, input and
 * mode) and app settings (hearing profile, backend domain and account actions). Each control only
 * shows the state passed in and reports taps to a callback, so nothing changes on screen until the
 * caller supplies new state. A second composable shows the voice list in a dialog, and the private
 * Title, Choice and Toggle helpers give each section the same heading, selectable row and switch
 * row.
 */
package editor

import account3.AccountStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.device.AudioMode
import app.sizes.AppDimens
import app.viewstate.ApiDomainViewState
import app.viewstate.AudioInputViewState
import app.viewstate.LanguageViewState
import app.viewstate.SettingsViewState
import app.viewstate.VoiceViewState
import me.ava.android.R

/** The settings sheet over the profile, and the voice picker. */
object ProfileEditorSheet {

    /**
     * JvmStatic gives Java callers a static method, and the callbacks' return values are ignored.
     */
    @JvmStatic
    @Composable
    fun content(
        state: SettingsViewState,
        editing: Boolean,
        onVolume: (Float) -> Any,
        onEchoCancellation: (Boolean) -> Any,
        onSoundDetection: (Boolean) -> Any,
        onMuted: (Boolean) -> Any,
        onAudioInput: (AudioInputViewState) -> Any,
        onLanguage: (LanguageViewState) -> Any,
        // The three static callbacks do nothing; the sheet leaves them unused.
        onStatic23: (Any?) -> Unit,
        onStatic21: () -> Unit,
        onApiDomain: (ApiDomainViewState) -> Any,
        onStatic24: (Any?) -> Unit,
        onAudioMode: (Int) -> Any,
        onHearingProfile: (AccountStatus) -> Any,
        onRefresh: () -> Unit,
        onSignOut: () -> Unit,
        onLogout: () -> Unit,
        onConversationTab: () -> Unit,
        onRestart: () -> Unit,
        onAppTab: () -> Unit,
        onPrivacy: () -> Unit,
        onClose: () -> Unit,
    ) {
        // The settings are read again each time the sheet opens.
        LaunchedEffect(editing) { onRefresh() }
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        // Background comes before verticalScroll so that it fills the visible sheet, and padding
        // comes after it so that the inset scrolls with the content.
        Column(Modifier.fillMaxSize().background(colors.sheetBackground).verticalScroll(rememberScrollState()).padding(dimens.L)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onConversationTab) { Text(stringResource(R.string.settings_tab_conversation)) }
                TextButton(onAppTab) { Text(stringResource(R.string.settings_tab_app)) }
                // The weighted spacer takes the free width and pushes Done to the row's end.
                Spacer(Modifier.weight(1f))
                TextButton(onClose) { Text(stringResource(R.string.settings_done)) }
            }
            if (state.isConversationSettings) {
                Title(R.string.settings_spoken_language)
                (state.recentLanguages + state.availableLanguages).distinct().forEach {
                    // Recent languages come first, and distinct keeps each language at its first
                    // place, so recents [en] and available [fr, en] list as en, fr. The selected
                    // one is found by equality with selectedLanguage.
                    Choice(it.displayName, it == state.selectedLanguage) { onLanguage(it) }
                }
                Title(R.string.settings_volume)
                // The slider's default range is 0 to 1, so volumeScale is read on that scale. Each
                // drag step is reported, and the thumb moves only when new state comes back.
                Slider(state.volumeScale, { onVolume(it) })
                Toggle(R.string.settings_echo_cancellation, state.isEchoCancellationEnabled) { onEchoCancellation(it) }
                // While ambient detection can't be set, the switch is disabled: it still shows the
                // value but ignores taps.
                Toggle(R.string.settings_sound_detection, state.isAmbientSoundDetectionEnabled, state.canSetAmbientSoundDetection) { onSoundDetection(it) }
                Toggle(R.string.settings_mute, state.isMuted) { onMuted(it) }
                Title(R.string.settings_audio_input)
                state.availableAudioInputs.forEach { Choice(it.name, it == state.selectedAudioInput) { onAudioInput(it) } }
                Title(R.string.settings_audio_mode)
                // Each AudioMode is listed under its enum name. The choice whose value matches the
                // Int in state.audioMode is selected, and a tap reports that Int rather than the
                // enum.
                AudioMode.entries.forEach { Choice(it.name, it.value == state.audioMode) { onAudioMode(it.value) } }
            } else {
                Title(R.string.settings_hearing_profile)
                // The profiles onboarding stores, the user's own marked.
                listOf(
                    AccountStatus.Hearing to R.string.hearing_profile_hearing,
                    AccountStatus.DeafVoicing to R.string.settings_deaf_voicing,
                    AccountStatus.DeafNonVoicing to R.string.settings_deaf_non_voicing,
                    AccountStatus.HardOfHearingVoicing to R.string.settings_hard_of_hearing_voicing,
                    AccountStatus.HardOfHearingNonVoicing to R.string.settings_hard_of_hearing_non_voicing,
                ).forEach { (profile, label) ->
                    Choice(stringResource(label), profile.hearingProfile == state.hearingProfile) { onHearingProfile(profile) }
                }
                Title(R.string.settings_api_domain)
                state.availableBackendApiDomain.forEach { Choice(it.name, it == state.selectedBackendApiDomain) { onApiDomain(it) } }
                TextButton(onPrivacy) { Text(stringResource(R.string.settings_privacy)) }
                TextButton(onRestart) { Text(stringResource(R.string.settings_restart)) }
                TextButton(onLogout) { Text(stringResource(R.string.settings_log_out)) }
                TextButton(onSignOut) { Text(stringResource(R.string.settings_sign_out)) }
            }
        }
        // The signing-out dialog has no buttons and ignores dismiss requests, so it stays over the
        // sheet until isDeleteAccountDialogVisible turns false.
        if (state.isDeleteAccountDialogVisible) {
            AlertDialog(onDismissRequest = {}, text = { Text(stringResource(R.string.settings_signing_out)) }, buttons = {})
        }
    }

    /** The voices to choose from; choosing one plays its sample. */
    @JvmStatic
    @Composable
    fun voicePicker(state: SettingsViewState, onVoice: (VoiceViewState) -> Any, onClose: () -> Unit) {
        // Picking a voice reports it but leaves the dialog open; only Done or a dismiss calls
        // onClose.
        AlertDialog(
            onDismissRequest = onClose,
            title = { Text(stringResource(R.string.settings_voice)) },
            text = { Column { state.availableVoices.forEach { Choice(it.name, it == state.voice) { onVoice(it) } } } },
            confirmButton = { TextButton(onClose) { Text(stringResource(R.string.settings_done)) } },
        )
    }

    @Composable
    private fun Title(text: Int) {
        // Each section heading gets the L top padding that separates it from the section above.
        Text(stringResource(text), Modifier.padding(top = AppDimens.LocalDimens.current.L), style = AppDimens.LocalTypography.current.labelMedium)
    }

    /** One choice of a settings list: the selected one in the primary colour (and marked selected); a tap chooses it. */
    @Composable
    internal fun Choice(text: String, selected: Boolean, onClick: () -> Unit) {
        val colors = AppDimens.LocalColors.current
        // selectable comes before padding, so the padded area is the tap target; it also marks the
        // row as selected for accessibility.
        Text(text, Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(AppDimens.LocalDimens.current.S), color = if (selected) colors.primary else colors.primaryText)
    }

    @Composable
    private fun Toggle(text: Int, checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weighted label takes the remaining width, which keeps the switch at the row's
            // end.
            Text(stringResource(text), Modifier.weight(1f))
            Switch(checked, onChange, enabled = enabled)
        }
    }
}
