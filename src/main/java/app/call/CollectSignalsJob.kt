/*
 * Runs the message collection, feeding each conversation message to an EventCollector of kind 1.
 */
package app.call

class CollectSignalsJob(private val owner: LanguageViewModel) {
    suspend fun run() {
        owner.store.messageFlow.collect(EventCollector(owner, 1))
    }
}
