/*
 * Reads the R.string.choir resource through the host and opens it as a URL with ExternalLinks, in
 * whatever coroutine context calls run.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import viewmodel2.ActivityHost
import app.links.ExternalLinks
import me.ava.android.R

class ProfileShowToast(
    private val viewModel: ProfileViewModel,
    private val resolver: ActivityHost
) {
    suspend fun run() {
        val string = resolver.getString(R.string.choir)
        ExternalLinks.openUrl(resolver, string)
    }
}
