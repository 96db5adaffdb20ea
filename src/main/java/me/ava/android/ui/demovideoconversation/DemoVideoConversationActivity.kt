/*
 * Plays a demo video conversation full screen using the player from the view model's state. The
 * Compose content hosts an inflated PlayerView inside refreshable content, attaches the view
 * state's player on each update and wires a button to open the scribe dialog. Playback is started
 * and paused both by a lifecycle effect in the composable and by the activity's own resume and
 * pause. The player is released on stop.
 */
package me.ava.android.ui.demovideoconversation

import demovideo.DemoVideoViewModel
import videostate.HearingType
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import android.os.Bundle
import android.view.View.inflate
import android.widget.ImageView
import me.ava.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import notifications.NotificationHelper
import viewmodel2.ActivityHost

class DemoVideoConversationActivity : ActivityHost() {

    val viewModel: DemoVideoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DemoVideoScreen(viewModel.viewState)
        }
    }

    @Composable
    fun DemoVideoScreen(viewState: HearingType) {
        // remember keeps a single refresh lambda across recompositions, and that lambda reruns
        // viewModel.init with this activity.
        val onRefresh = remember { { viewModel.init(this) } }
        NotificationHelper.RefreshableContent(
            viewState.conversation, false, 1, 0, onRefresh, null
        ) { conv ->
            conv?.let {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                ) {
                    // The factory inflates the layout once and sets the click listener. The update
                    // block runs on recomposition and reattaches the current player, so a new
                    // player in the view state reaches the view.
                    AndroidView(
                        factory = { context ->
                            inflate(
                                context, R.layout.exo_player_view_cinema, null
                            ).apply {
                                findViewById<PlayerView>(R.id.demoplayerview)
                                findViewById<ImageView>(R.id.scribeButton)!!.setOnClickListener {
                                    viewModel.showDialog(context)
                                }
                            }
                        }, update = {
                            it.findViewById<PlayerView>(R.id.demoplayerview)!!.apply {
                                player = viewState.player
                                keepScreenOn = true
                                // The player controller is fully disabled, with no auto-show and
                                // no hide timeout.
                                useController = false
                                controllerHideOnTouch = false
                                controllerAutoShow = false
                                controllerShowTimeoutMs = 0

                            }
                            it.findViewById<ImageView>(R.id.scribeButton)
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center)
                    )
                }

                // Plays when the lifecycle reaches resumed, and pauses on pause or when this
                // content leaves composition, for example when the conversation becomes null.
                LifecycleResumeEffect(Unit) {
                    viewState.player?.play()
                    onPauseOrDispose {
                        viewState.player?.pause()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val exoPlayer = viewModel.viewState
        exoPlayer.player?.play()
    }

    /**
     * Only a player that is an ExoPlayer instance is paused here.
     */
    override fun onPause() {
        super.onPause()
        ((viewModel.viewState.player as? ExoPlayer))?.pause()
    }

    override fun onStop() {
        super.onStop()
        // The player is released on every stop, not only on destroy.
        viewModel.releaseExoPlayer()
    }
}
