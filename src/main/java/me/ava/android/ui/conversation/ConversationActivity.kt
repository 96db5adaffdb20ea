/*
 * Hosts the conversation screen and ties it to ConversationViewModel across the activity
 * lifecycle. Launch and new intents are matched against deep-link lists to open the scribe dialog
 * or a conversation. The activity rebinds itself to the view model on create and resume, and it
 * starts StopService so that task removal is handled. When the user leaves, it enters
 * picture-in-picture with one play or pause action that broadcasts to PipActionReceiver, which is
 * registered only while in that mode.
 */
package me.ava.android.ui.conversation

import app.links.NotificationAction
import app.ui.compose2.ScreenContent2
import app.util3.CrashlyticsLogger
import app.conversation.ConversationViewModel
import app.debug.MainViewModel
import app.conversation.PipAction
import app.conversation.PipActionReceiver
import me.ava.android.R
import me.ava.android.services.StopService
import pip.ActivityRef
import viewmodel2.ActivityHost
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConversationActivity : ActivityHost() {

    val viewModel: ConversationViewModel by viewModel()

    // The debug panel's model, read by the screen and its actions.
    val contentState: MainViewModel by viewModel()

    companion object {
        // Request code matched in onActivityResult to send results to the attachment handler.
        private const val REQUEST_ATTACHMENT = 3243
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = intent
        // Deep links are handled before the content is set, so a scribe or open-conversation
        // request reaches the view model first.
        handleIntent(router)

        window.addFlags(FLAG_KEEP_SCREEN_ON)

        // True only on a fresh start and false when the activity is recreated from saved state.
        viewModel.updateChatState(savedInstanceState == null)
        viewModel.bindActivity(this)
        // The microphone is asked for as the screen starts (its launcher is registered before the
        // activity starts); a refusal shows the rationale.
        if (savedInstanceState == null) viewModel.requestMicrophonePermission(this)
        setContent {
            ScreenContent2(this, 6)()
        }

        try {
            // startService can throw, for example IllegalStateException when the app may not start
            // services from the background; the failure is logged and creation carries on.
            startService(Intent(this, StopService::class.java))
        } catch (e: Throwable) {
            CrashlyticsLogger.logRecord(
                "ConversationActivity", "Error while starting service ${e.message}", e
            )
        }


    }

    private fun handleIntent(router: Intent) {
        // toString is called on a possibly null data value, so a missing URI becomes the string
        // "null". A scribe match is checked first and wins over an open-conversation match.
        val url = router.data.toString()

        if (url in NotificationAction.REQUEST_SCRIBE.deepLinks) {
            viewModel.showDialog(this)
        } else if (url in NotificationAction.OPEN_CONVERSATION.deepLinks) {
            viewModel.openConversation()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets onResume read this intent's EXTRA_LOGOUT instead of the
        // launch intent's.
        setIntent(intent) // update current intent
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.bindActivity(this)
        if (intent?.getBooleanExtra("EXTRA_LOGOUT", false) == true) {
            viewModel.logout(this)
        }

    }

    @Deprecated(
        "This method has been deprecated in favor of using the\n      {@link ActivityResultLauncher} API.\n      The testable counter-part to this API is\n      {@link ActivityScenario#onActivity}.\n      \n      Please build and refer to docs as recommended in the migration guide here:\n      <a href=\"https://developer.android.com/training/basics/intents/result\">\n        Migrating from onActivityResult to Activity Result APIs</a>."
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes go only to the superclass, and the result code and data are not
        // passed to the view model.
        if (requestCode == REQUEST_ATTACHMENT) {
            viewModel.handleAttachmentResponse(this)

        }

    }

    override fun onStart() {
        super.onStart()
        viewModel.startWithUser()

    }

    override fun onStop() {
        super.onStop()
        viewModel.updateState()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Check if PiP is allowed
        val fakeTouchSupport = packageManager.hasSystemFeature("org.chromium.arc.device_management")

        // Picture-in-picture is entered only on devices that do not report this system feature,
        // and its action follows the current recording state.
        if (!fakeTouchSupport) {
            val params = buildPipParams(viewModel.audioState.value.isRecording).build()
            enterPictureInPictureMode(params)
        }
    }

    fun buildPipParams(isRecording: Boolean): PictureInPictureParams.Builder {
        val builder = PictureInPictureParams.Builder()
        // Distinct request codes keep the pause and play PendingIntents apart, since
        // FLAG_UPDATE_CURRENT would otherwise overwrite the extras of the matching one.
        val requestCode = if (isRecording) 123 else 345
        val intent = Intent(PipActionReceiver.ACTION).apply {
            // The action is sent as a PipAction ordinal, so reordering that enum changes the value
            // the receiver gets.
            putExtra(
                PipActionReceiver.EXTRA_CONTROL_TYPE,
                if (isRecording) PipAction.PAUSE.ordinal else PipAction.PLAY.ordinal
            )
        }

        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val icon = if (isRecording) Icon.createWithResource(
            this,
            R.drawable.ic_sty_stop
        ) else Icon.createWithResource(this, R.drawable.ic_sty_play)
        val title = if (isRecording) "pause" else "play"

        val actions = listOf(RemoteAction(icon, title, title, pendingIntent))
        builder.setActions(actions)

        builder.setAspectRatio(Rational(16, 9))
        // Auto-enter and seamless resize exist only from Android 12 (API 31), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(true)
            builder.setSeamlessResizeEnabled(true)
        }
        return builder
    }

    /**
     * Registers the PiP action receiver while in picture-in-picture mode
     * and unregisters it when the activity leaves that mode.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (!isInPictureInPictureMode) {
            // unregisterReceiver throws when the receiver is not registered, for example on a mode
            // change that never registered it. The error is logged and ignored.
            try {
                unregisterReceiver(PipActionReceiver)
            } catch (e: Throwable) {
                CrashlyticsLogger.logRecord(
                    "ConversationActivity",
                    "Error unregisterReceiver: ${e.message}",
                    null
                )
                e.printStackTrace()
            }
        } else {
            // The activity reference is set before registering so that broadcasts arriving at once
            // can reach this activity.
            PipActionReceiver.activityHolder = ActivityRef(this)
            ContextCompat.registerReceiver(
                this, PipActionReceiver, IntentFilter(PipActionReceiver.ACTION), 4
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
