package demovideo

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import me.ava.android.R
import videostate.HearingType

/** Plays the demo conversation's video; the screen shows it while [viewState] holds a player. */
class DemoVideoViewModel(application: Application) : AndroidViewModel(application) {

    var viewState by mutableStateOf(HearingType())
        private set

    lateinit var player: ExoPlayer
        private set

    /** Loads the demo video into a new player; the screen plays it on resume. */
    fun init(context: Context) {
        val video = Uri.parse(context.getString(R.string.demo_video_url))
        player = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(video))
            prepare()
        }
        viewState = HearingType(video, player)
    }

    /** The scribe button: tells what a scribe (a human captioner) does. */
    fun showDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.demo_scribe_title)
            .setMessage(R.string.demo_scribe_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Releases the player; the next start loads the video again. */
    fun releaseExoPlayer() {
        viewState.player?.release()
        viewState = HearingType()
    }

    override fun onCleared() {
        releaseExoPlayer()
    }
}
