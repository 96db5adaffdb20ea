/*
 * Draws the conversation's bottom bar: a button that opens the audio input choice, the selected
 * input's name, and a pause/resume button whose ring widens with the microphone level. The level
 * is polled from getMicIntensity once per frame while recording and held in local state, so
 * changes to it redraw the ring. The ring colour follows soundIndicatorColor and the panel colour
 * follows the bar mode.
 */
package audio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.SettingsVoice
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.sizes.AppDimens
import app.viewstate.SettingsViewState
import me.ava.android.R
import ui.SoundIndicatorColor
import ui.state.AudioViewState
import ui.state.BottomBarMode

/**
 * The recorder bar at the bottom of the conversation.
 */
object AudioControls {
    /**
     * The selected audio input (a tap opens the choice) and the microphone button, which pauses
     * or resumes the captions. While recording, the button's ring follows the microphone level,
     * in the colour of the way captions run. The buttons answer only while enabled.
     */
    @JvmStatic
    @Composable
    fun audioControls(
        modifier: Modifier,
        mode: BottomBarMode,
        audioState: AudioViewState,
        settingsViewState: SettingsViewState,
        enabled: Boolean,
        soundIndicatorColor: SoundIndicatorColor,
        getMicIntensity: Function0<*>,
        onAudioInputClick: Function0<*>,
        onPauseClick: Function0<*>,
    ) {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        // Kept across recompositions, and each write redraws the ring.
        val level = remember { mutableFloatStateOf(0f) }
        // Keyed on isRecording, so starting or stopping recording cancels the loop and launches a
        // fresh one; resetting the level to 0 first makes the ring thin again once recording
        // stops.
        LaunchedEffect(audioState.isRecording) {
            level.floatValue = 0f
            while (audioState.isRecording) {
                // withFrameMillis waits for the next frame, so the level is read at most once a
                // frame; the value is cast to Number and clamped, so 1.4 draws as 1 and -0.2 as 0.
                withFrameMillis { level.floatValue = ((getMicIntensity() as Number).toFloat()).coerceIn(0f, 1f) }
            }
        }
        val ringColor = when (soundIndicatorColor) {
            SoundIndicatorColor.Online -> colors.indicatorOnline
            SoundIndicatorColor.Scribe -> colors.scribe
            SoundIndicatorColor.Offline -> colors.indicatorOffline
        }
        // background comes before navigationBarsPadding, so the colour also fills the navigation
        // bar inset, and the height applies inside that padding, making the bar PanelHeight plus
        // the inset tall.
        Row(
            modifier.fillMaxWidth()
                .background(if (mode == BottomBarMode.FULL) colors.panelBackground else colors.panelBackgroundCompact)
                .navigationBarsPadding()
                .height(dimens.PanelHeight)
                .padding(horizontal = dimens.L),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { onAudioInputClick() }, enabled = enabled) {
                Icon(Icons.Default.SettingsVoice, stringResource(R.string.audio_controls_input))
            }
            // Empty when no input is selected; weight 1 gives the name all the space left between
            // the two buttons and ends a long name with an ellipsis.
            Text(
                settingsViewState.selectedAudioInput?.name.orEmpty(),
                Modifier.weight(1f),
                color = colors.text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The ring's width is IndicatorStroke plus S times the level: at level 0.5 it is the
            // stroke plus half of S, and at 0 it is just the stroke.
            IconButton(
                onClick = { onPauseClick() },
                modifier = Modifier.size(dimens.ConversationPlayButton)
                    .border(dimens.IndicatorStroke + dimens.S * level.floatValue, ringColor, CircleShape),
                enabled = enabled,
            ) {
                // The icon shows the action a tap takes, not the current state.
                if (audioState.isRecording) {
                    Icon(Icons.Default.Pause, stringResource(R.string.audio_controls_pause))
                } else {
                    Icon(Icons.Default.Mic, stringResource(R.string.audio_controls_resume))
                }
            }
        }
    }
}
