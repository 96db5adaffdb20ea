package app.profile.tasks

import app.profile.ProfileViewModel
import app.settings.LoadDomainsJob

class RefreshTask(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // The handler uses this as the fallback for any unmatched case index.
        viewModel.settings.refreshState()
        // The backend's domains to choose from, with the stored one selected.
        LoadDomainsJob(viewModel.settings).run()
    }
}
