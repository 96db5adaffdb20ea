/*
 * Calls settings.setMuted with the enabled flag and ActivityHost given at construction, suspending
 * until it returns.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import viewmodel2.ActivityHost

class SetFlagWithPayloadTask(
    private val viewModel: ProfileViewModel,
    private val enabled: Boolean,
    private val payload: ActivityHost,
) {
    suspend fun run() {
        viewModel.settings.setMuted(enabled, payload)
    }
}
