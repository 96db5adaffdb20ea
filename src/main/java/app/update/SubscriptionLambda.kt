/*
 * Fetches the current user and, on success, stores a subscription label in the repository's state.
 * A paid tier uses the ongoing subscription's name, or an empty string if it has none, and any
 * other tier uses the account_subscription_free string.
 */
package app.update

import me.ava.android.R
import app.core.isPaidTier
import kotlinx.coroutines.CoroutineScope

class SubscriptionLambda(articlesViewModel: ScreenState) : suspend (CoroutineScope) -> Unit {

    private val viewModel = articlesViewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.timer.fetchCurrentUser()

        result.onSuccess { subscription ->
            val repository = viewModel.repository

            val subscriptionName = if (isPaidTier(subscription)) {
                subscription.ongoingSubscription?.name ?: ""
            } else {
                repository.context.getString(R.string.account_subscription_free)
            }

            // copy keeps every other state field and replaces only subscriptionName.
            repository.mutableState.value = repository.state.value.copy(subscriptionName = subscriptionName)
        }
    }
}
