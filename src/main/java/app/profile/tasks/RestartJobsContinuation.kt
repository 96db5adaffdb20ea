package app.profile.tasks

import app.update.CollectFlowLambda
import app.update.LoadProfileLambda
import app.update.ShowMessageLambda
import app.update.SubscriptionLambda
import kotlinx.coroutines.launch

/**
 * Clears the token store flag, relaunches the screen's background jobs and replaces
 * the running collector job with a fresh one.
 */
internal suspend fun ViewModelBinding.restartJobs() {
    screen.tokenStore.setVoicesLoaded(false)
    with(screen.config) {
        this.launch(block = ShowMessageLambda(screen))
        this.launch(block = LoadProfileLambda(screen))
        this.launch(block = SubscriptionLambda(screen))
        // Cancel the previous collector first, so repeated restarts never leave two collectors
        // running; a null state simply skips this step.
        screen.state?.let { it.cancel(null) }
        screen.state = this.launch(block = CollectFlowLambda(screen))
    }
}
