/*
 * Restarts the conversation through the settings for the given host, passing null as the second
 * argument.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import viewmodel2.ActivityHost

class ProfileHostAction(
    private val viewModel: ProfileViewModel,
    private val host: ActivityHost
) {
    suspend fun run() {
        viewModel.settings.restartConversation(host, null)
    }
}
