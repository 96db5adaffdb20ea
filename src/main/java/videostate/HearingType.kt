package videostate

import android.net.Uri
import androidx.media3.common.Player

/**
 * The demo video screen's state: the demo conversation's video (null until it is loaded) and the
 * player that plays it.
 */
data class HearingType(
    val conversation: Uri? = null,
    val player: Player? = null
)
