package app.profile.tasks

import viewmodel2.ActivityHost

class ProfileHostAction(
    private val viewModel: ProfileViewModel,
    private val host: ActivityHost
) {
    suspend fun run() {
        // Passes null as applyHost's second argument, so only the host is supplied.
        viewModel.link.applyHost(host, null)
    }
}
