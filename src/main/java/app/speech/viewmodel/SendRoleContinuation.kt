/*
 * Loads the account state and sends an identify call to the event bus with a copy of the account
 * and the role's value under "Role".
 */
package app.speech.viewmodel

import profile.Role

class SendRoleContinuation(
    private val viewModel: SubscriptionFlow,
    private val role: Role
) {

    suspend operator fun invoke() {

        // If loading fails, the call returns and nothing is sent.
        val account =
            viewModel.profileRepository.loadState().getOrElse { return }

        viewModel.eventBus.identify(
            account.copy(),
            mapOf(Pair("Role", role.value))
        )
    }
}
