/*
 * Loads the profile and, on success, shares a message built from its avaId: the id fills the first
 * string resource, and that text fills the second. On failure, UiTask with argument 3 is posted to
 * the activity's UI thread.
 */
package app.update

import analytics.ProfileRepository
import me.ava.android.R
import app.speech.viewmodel.UiTask
import app.links.ExternalLinks
import viewmodel2.ActivityHost

class ProfileFetcher(
    viewModel: ProfileRepository,
    savedSelectionState: ExternalLinks,
) {
    private val repository = viewModel
    private val externalLinks = savedSelectionState

    suspend fun fetchAndNotify(activity: ActivityHost) {
        val state = repository.loadState()

        state.onSuccess { myProfile ->
            val textToShare = activity.getString(R.string.dictionary_widget_profile_share, myProfile.avaId)
            val format = activity.getString(R.string.dictionary_widget_profile_share_format, textToShare)
            ExternalLinks.shareText(activity, format)
        }

        if (state.isFailure) {
            activity.runOnUiThread(UiTask(activity, 3))
        }
    }
}
