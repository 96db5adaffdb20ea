package app.links

import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.onboarding.OnboardingActivity
import me.ava.android.ui.transcripts.TranscriptsActivity
import profiling.HearingType
import viewmodel2.ActivityHost

class ExternalLinks(
    val viewModel: AnalyticsTracker,
    val scope: CoroutineScope
) {
    fun ActivityHost.openIdentification(hearingType: HearingType, finishCurrent: Boolean) {
        // Tracking is launched without waiting, so the new screen starts before the event is
        // recorded.
        scope.launch {
            viewModel.trackIdentificationStarted()
        }
        startActivity(Intent(this, IdentificationActivity::class.java).apply {
            // The extra holds the enum constant's name, so renaming a HearingType constant changes
            // the value the next screen receives.
            putExtra("profiling_source", hearingType.name)
        })
        if (finishCurrent) finish()
    }

    companion object {
        @JvmStatic
        fun ActivityHost.openConversation() {
            startActivity(Intent(this, ConversationActivity::class.java))
            finish()
        }

        @JvmStatic
        fun ActivityHost.openOnboarding() {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
        }

        @JvmStatic
        fun ActivityHost.openTranscripts(finishCurrent: Boolean) {
            // Nothing to do when already on the transcripts screen
            if (this is TranscriptsActivity) return

            // Request code 3243 tells this result apart from openUrl's 3242.
            startActivityForResult(
                Intent(this, TranscriptsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }, 3243,
            )
            if (finishCurrent) finish()
        }

        @JvmStatic
        fun ActivityHost.shareText(text: String?) {
            // The chooser appears every time, even if a default app for sharing text is set. A
            // null title uses the system's default title.
            startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }.let { Intent.createChooser(it, null) })
        }

        @JvmStatic
        fun ActivityHost.openAppSettings(appId: String) {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", appId, null)
                }
            )
        }

        @JvmStatic
        fun ActivityHost.openUrl(url: String) {
            try {
                CustomTabsIntent.Builder()
                    .setToolbarCornerRadiusDp(16)
                    .build()
                    .apply {
                        intent.data = Uri.parse(url)
                        startActivityForResult(intent, 3242)
                    }
            } catch (_: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
