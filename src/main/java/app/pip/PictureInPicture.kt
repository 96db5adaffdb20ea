/*
 * Draws the picture-in-picture view in Compose: up to the last three messages with their speaker
 * names, then one waveform bar per volume sample. A border whose colour follows the caption mode
 * frames both. The samples lambda is read on each composition and its result is cast to a list of
 * doubles.
 */
package app.pip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.sizes.AppDimens
import ui.SoundIndicatorColor
import ui.state.ConversationViewState
import ui.state.SpeakersViewState

/** The conversation as the picture-in-picture window shows it. */
object PictureInPicture {
    /**
     * The latest captions, each under its speaker's name, over a waveform of the volume samples
     * that [samples] reads, framed in the colour of the caption [mode].
     */
    @Composable
    fun PipContent(conversation: ConversationViewState, scribe: SpeakersViewState, mode: SoundIndicatorColor, samples: () -> Any?) {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        // The same colour frames the column and draws the waveform bars.
        val frame = when (mode) {
            SoundIndicatorColor.Online -> colors.indicatorOnline
            SoundIndicatorColor.Scribe -> colors.scribe
            SoundIndicatorColor.Offline -> colors.indicatorOffline
        }
        Column(
            Modifier.fillMaxSize().background(colors.background).border(dimens.XS, frame).padding(dimens.S),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // takeLast keeps the order, so the newest message sits at the bottom next to the
            // waveform; fewer than three messages all show.
            conversation.messages.takeLast(3).forEach { message ->
                val name = scribe.allSpeakers[message.speakerId]?.displayName.orEmpty()
                // A speaker id missing from allSpeakers gives an empty name, and then only the
                // text line shows.
                if (name.isNotEmpty()) Text(name, color = colors.primary, style = AppDimens.LocalTypography.current.captionSmall)
                Text(message.text, color = colors.text, maxLines = 2)
            }
            @Suppress("UNCHECKED_CAST")
            val levels = samples() as List<Double>
            // One bar a sample, centred on the middle line; a sample of 1 fills the height.
            Canvas(Modifier.fillMaxWidth().height(dimens.L)) {
                // coerceAtLeast(1) avoids a division by zero when the list is empty, and an empty
                // list then draws nothing.
                val step = size.width / levels.size.coerceAtLeast(1)
                levels.forEachIndexed { index, level ->
                    val half = size.height * level.toFloat().coerceIn(0.05f, 1f) / 2
                    val x = step * index + step / 2
                    drawLine(frame, Offset(x, size.height / 2 - half), Offset(x, size.height / 2 + half), step / 2)
                }
            }
        }
    }
}
