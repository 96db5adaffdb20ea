/*
 * Calls the view model's fetcher.fetchAndNotify with the ActivityHost as its activity argument.
 */
package app.profile.tasks

import app.profile.ProfileViewModel
import viewmodel2.ActivityHost

class PassPayloadTask(
    private val viewModel: ProfileViewModel,
    private val payload: ActivityHost,
) {
    suspend fun run() {
        viewModel.fetcher.fetchAndNotify(activity = payload)
    }
}
