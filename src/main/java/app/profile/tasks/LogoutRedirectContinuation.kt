package app.profile.tasks

import android.content.Intent
import me.ava.android.ui.conversation.ConversationActivity
import viewmodel2.ActivityHost

/**
 * Opens the conversation screen flagged for logout and finishes the hosting activity.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.logoutRedirect(activity: ActivityHost) {
    // The activity is started before finishing, so the conversation screen is requested before
    // this host closes.
    activity.startActivity(
        Intent(activity, ConversationActivity::class.java)
            .putExtra("EXTRA_LOGOUT", true),
    )
    activity.finish()
}
