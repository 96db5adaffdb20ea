/*
 * Writes its enabled value to settings.setEchoCancellation rather than flipping the current
 * setting.
 */
package app.profile.tasks

import app.profile.ProfileViewModel

class ToggleFlagTask(
    private val viewModel: ProfileViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        viewModel.settings.setEchoCancellation(enabled)
    }
}
