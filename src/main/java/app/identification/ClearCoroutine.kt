/*
 * Suspending callable that launches the view model's opener on the host with empty text.
 */
package app.identification

import viewmodel2.ActivityHost

class ClearCoroutine(val viewModel: IdentificationViewModel, val host: ActivityHost) {
    suspend operator fun invoke() {
        viewModel.typeformOpener.launch(host, "")
    }
}
