package app.subscription

import androidx.lifecycle.viewModelScope
import app.di2.ApplyPremiumStatus
import app.di2.ApplyPremiumTier
import app.di2.ApplyScribeTier
import app.di2.AwaitOuterSuspendB
import app.di2.OpenIntercomComposer
import app.di2.OpenSubscriptionsStore
import app.di2.ProcessEntryItem
import app.di2.RunOuterCheck
import kotlinx.coroutines.launch
import me.ava.android.ui.subscription.SubscriptionActivity

/**
 * The subscription screen's buttons; [kind] selects the action: 0 closes the screen, 1 to 7 are the
 * paywall's actions (restore, manage in the store, purchase problem, contact, Premium and Scribe
 * through the organisation, more minutes) and 8 loads the plans again after an error.
 */
class SubscriptionAction(private val activity: SubscriptionActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            activity.finish()
            return
        }
        val viewModel = SubscriptionActivity.viewModelOf(activity)
        viewModel.viewModelScope.launch {
            when (kind) {
                1 -> viewModel.RunOuterCheck()
                2 -> viewModel.OpenSubscriptionsStore(activity)
                3 -> viewModel.ProcessEntryItem(activity)
                4 -> viewModel.OpenIntercomComposer()
                5 -> viewModel.ApplyPremiumTier(activity)
                6 -> viewModel.ApplyScribeTier(activity)
                7 -> viewModel.ApplyPremiumStatus(activity)
                else -> viewModel.AwaitOuterSuspendB()
            }
        }
    }
}
