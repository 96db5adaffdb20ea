package app.identification

import profiling.HearingType

/**
 * Stores the given hearing type through the view model's subscription flow.
 */
class SaveCoroutine(val viewModel: IdentificationViewModel, val request: HearingType) {
    suspend operator fun invoke() {
        viewModel.subscriptionFlow.applyProfileState(request)
    }
}
