package app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens
import app.websocket.Command
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object AppUtils {
    /** Encodes a websocket command with its own class's serializer (its "type" stays a field). */
    @Suppress("UNCHECKED_CAST")
    fun toJsonString(command: Command, json: Json): String =
        json.encodeToString(serializer(command.javaClass) as KSerializer<Command>, command)

    /** A running progress bar of [width] x [height] in the middle of its row (the launcher's wait). */
    @Composable
    fun ProgressBarRow(
        modifier: Modifier = Modifier,
        color: Color = AppDimens.LocalColors.current.primary,
        width: Dp = 120.dp,
        height: Dp = 4.dp,
    ) {
        Row(modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterVertically) {
            LinearProgressIndicator(Modifier.size(width, height), color = color)
        }
    }
}
