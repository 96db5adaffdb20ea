package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.ava.android.ui.profile.ProfileActivity

/**
 * The profile screen's body: [ProfileScreenContent]'s mode 2, with the settings state as its
 * settings, the profile as its page state and the status as its confirmation.
 */
class ProfileScreenBody(
    private val activity: ProfileActivity,
    private val settingsState: State<*>,
    private val profileState: State<*>,
    private val statusState: State<*>,
) {
    @Composable
    operator fun invoke() {
        ProfileScreenContent(activity, settingsState, profileState, statusState)()
    }
}
