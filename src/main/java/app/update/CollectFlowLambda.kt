/*
 * Collects the store's item flow into a MessageCollector built from the view model and the
 * argument 6; collect suspends until the flow completes or the coroutine is cancelled.
 */
package app.update

import collectors.MessageCollector
import kotlinx.coroutines.CoroutineScope

class CollectFlowLambda(dictionaryElement: ScreenState) : suspend (CoroutineScope) -> Unit {

    private val viewModel = dictionaryElement

    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.store
        val observeItems = store.observeItems()

        val collector = MessageCollector(viewModel, 6)

        observeItems.collect(collector)
    }
}
