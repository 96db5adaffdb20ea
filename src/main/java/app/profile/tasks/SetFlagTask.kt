/*
 * Passes its enabled flag to settings.setSpeakerEnabled when run is called.
 */
package app.profile.tasks

import app.profile.ProfileViewModel

class SetFlagTask(
    private val viewModel: ProfileViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.settings.setSpeakerEnabled(enabled)
    }
}
