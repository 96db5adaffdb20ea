package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.sizes.AppDimens
import me.ava.android.ui.profile.ProfileActivity

/**
 * The profile screen's part of [ScreenContent2] (its kind 3), kept in its own class: it waits for the
 * profile screen (ProfileActivity, ProfileScreenBody), while the other parts are built.
 */
class ProfileScreenPart(
    private val data: Any?,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            3 -> {
                val activity = data as ProfileActivity
                // Profile and status both come from the profile view model. The settings state
                // supplies the theme mode handed to the theme.
                val profileState = activity.profileViewModel().profile.collectAsState()
                val settingsState = activity.settingsViewModel().state.collectAsState()
                val statusState = activity.profileViewModel().status.collectAsState()
                AppDimens.Theme(settingsState.value.isDarkTheme, null, null, false) {
                    ProfileScreenBody(activity, settingsState, profileState, statusState)()
                }
            }

        }
    }
}
