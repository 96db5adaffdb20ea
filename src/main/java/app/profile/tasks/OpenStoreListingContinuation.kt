package app.profile.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import viewmodel2.ActivityHost

/**
 * Opens the app's store listing, falling back to the web page when no store app
 * can handle the market link.
 */
suspend fun ViewModelBinding.openStoreListing(activity: ActivityHost) {
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
    // These flags open the listing in its own document task that is not kept in history.
    marketIntent.addFlags(
        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            or Intent.FLAG_ACTIVITY_NO_HISTORY,
    )
    try {
        activity.startActivity(marketIntent)
    } catch (e: ActivityNotFoundException) {
        // This fallback runs only when no app handles the market link. It carries none of the
        // flags above.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")))
    }
}
