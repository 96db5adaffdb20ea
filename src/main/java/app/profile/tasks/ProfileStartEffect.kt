package app.profile.tasks

import kotlinx.coroutines.CoroutineScope
import me.ava.android.ui.profile.ProfileActivity

/** The profile screen's start: loads the photo, the names and the plan, and follows the credits. */
class ProfileStartEffect(private val activity: ProfileActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.restartJobs()
    }
}
