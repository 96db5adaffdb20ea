/*
 * Suspends while passing each shared result of the owner's session to a new StreamCollector.
 */
package analytics

class StreamObserverJob(
    private val owner: SessionController,
) {

    suspend fun run() {
        val session = owner.sessionHolder
        val collector = StreamCollector()
        session.resultFlow.sharedResults.collect(collector)
    }
}
