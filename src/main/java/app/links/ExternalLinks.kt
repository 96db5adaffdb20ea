/*
 * Starts app screens and outside activities from an ActivityHost. Only openIdentification uses the
 * held tracker and scope; the companion helpers need just the host. Several helpers finish the
 * host right after starting the next screen, so the new screen takes its place on the back stack,
 * and openTab routes each HomeTab to one of these paths.
 */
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
import me.ava.android.ui.profile.ProfileActivity
import me.ava.android.ui.transcripts.TranscriptsActivity
import app.viewstate.HomeTab
import profiling.HearingType
import viewmodel2.ActivityHost

class ExternalLinks(
    val viewModel: AnalyticsTracker,
    val scope: CoroutineScope
) {
    fun openIdentification(host: ActivityHost, hearingType: HearingType, finishCurrent: Boolean) {
        // Tracking runs in its own coroutine, so the screen opens without waiting for it.
        scope.launch {
            viewModel.trackIdentificationStarted()
        }
        host.startActivity(Intent(host, IdentificationActivity::class.java).apply {
            // The HearingType goes as its enum constant name, so the receiver must map the string
            // back.
            putExtra("profiling_source", hearingType.name)
        })
        if (finishCurrent) host.finish()
    }

    companion object {
        @JvmStatic
        fun openConversation(host: ActivityHost) {
            host.startActivity(Intent(host, ConversationActivity::class.java))
            host.finish()
        }

        @JvmStatic
        fun openOnboarding(host: ActivityHost) {
            host.startActivity(Intent(host, OnboardingActivity::class.java))
            host.finish()
        }

        @JvmStatic
        fun openTranscripts(host: ActivityHost, finishCurrent: Boolean) {
            // Nothing to do when already on the transcripts screen
            if (host is TranscriptsActivity) return

            // Started for a result under request code 3243; finishCurrent is checked only after
            // the start call.
            host.startActivityForResult(
                Intent(host, TranscriptsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }, 3243,
            )
            if (finishCurrent) host.finish()
        }

        /** A home tab: the profile opens over the screen; Play goes back to the conversation. */
        @JvmStatic
        fun openTab(host: ActivityHost, tab: HomeTab) {
            when (tab) {
                HomeTab.Profile -> host.startActivity(Intent(host, ProfileActivity::class.java))
                // Play never starts an activity: it finishes any other host, and on
                // ConversationActivity it does nothing.
                HomeTab.Play -> if (host !is ConversationActivity) host.finish()
                // Passing false keeps the calling screen beneath transcripts.
                HomeTab.Transcripts -> openTranscripts(host, false)
            }
        }

        @JvmStatic
        fun shareText(host: ActivityHost, text: String?) {
            // The send intent is wrapped in a chooser with a null title; a null text is still put
            // as the extra.
            host.startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }.let { Intent.createChooser(it, null) })
        }

        @JvmStatic
        fun openAppSettings(host: ActivityHost, appId: String) {
            host.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package-scheme URI built from appId tells Settings which app's details
                    // page to open.
                    data = Uri.fromParts("package", appId, null)
                }
            )
        }

        @JvmStatic
        fun openUrl(host: ActivityHost, url: String) {
            try {
                CustomTabsIntent.Builder()
                    .setToolbarCornerRadiusDp(16)
                    .build()
                    .apply {
                        intent.data = Uri.parse(url)
                        // Inside apply, intent is the Custom Tab's own intent, started with
                        // request code 3242.
                        host.startActivityForResult(intent, 3242)
                    }
            } catch (_: ActivityNotFoundException) {
                // If no activity takes the Custom Tab intent, the same URL goes out as a plain
                // ACTION_VIEW intent.
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
