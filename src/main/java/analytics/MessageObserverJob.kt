package analytics

import flowutil.ForwardingCollector

class MessageObserverJob(
    private val owner: SessionController,
) {

    suspend fun run() {
        val flow = owner.eventFlow
        // Kind 0 makes the collector read every value as a Boolean connection flag.
        val collector = MessageUpdateCollector(owner, 0)
        // Connection changes reach the collector through two forwarding stages.
        val wrapped = ForwardingCollector(collector, 6)
        flow.collect(ForwardingCollector(wrapped, 5))
    }
}
