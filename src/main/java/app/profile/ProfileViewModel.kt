package app.profile

import account2.GoogleSignOutManager
import androidx.lifecycle.ViewModel
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import app.update.AvatarUploader
import app.update.ProfileFetcher
import app.update.ProfileUpdater
import app.update.ScreenState
import app.update.Session
import app.viewmodel.ProfileScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import profilestate.ConfirmState

/**
 * The profile screen's view model: the profile shown ([profile]: names, photo, plan, the name
 * editor, the settings sheet) and the delete-account confirmation ([status]), with the use cases
 * that the screen's actions (app.profile.tasks) run.
 */
class ProfileViewModel(
    val settings: VoiceSettingsManager,
    val preferences: SettingsStateHolder,
    val screen: ScreenState,
    val nameSaver: ProfileUpdater,
    val avatarUploader: AvatarUploader,
    val fetcher: ProfileFetcher,
    val sessionDeps: Session,
    val signOut: GoogleSignOutManager,
) : ViewModel() {
    val profile: StateFlow<ProfileScreenState> = sessionDeps.repository.state
    val status = MutableStateFlow(ConfirmState())
}
