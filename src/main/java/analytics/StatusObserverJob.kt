/*
 * Routes owner.eventFlow into a kind-1 collector, which treats each value as a ScribeEvent.
 */
package analytics

class StatusObserverJob(
    private val owner: SessionController,
) {

    suspend fun run() {
        val flow = owner.eventFlow
        val collector = MessageUpdateCollector(owner, 1)
        flow.collect(collector)
    }
}
