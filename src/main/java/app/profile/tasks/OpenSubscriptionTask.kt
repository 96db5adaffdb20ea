/*
 * Starts SubscriptionActivity from the given ActivityHost, and the caller chooses which dispatcher
 * run executes on.
 */
package app.profile.tasks

import android.content.Intent
import app.profile.ProfileViewModel
import me.ava.android.ui.subscription.SubscriptionActivity
import viewmodel2.ActivityHost

class OpenSubscriptionTask(
    private val viewModel: ProfileViewModel,
    private val activity: ActivityHost,
) {
    suspend fun run() {
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
    }
}
