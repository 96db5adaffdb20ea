/*
 * Runs the scribe-event collection, feeding each event to an EventCollector of kind 0.
 */
package app.call

class CollectEventsJob(private val owner: LanguageViewModel) {
    suspend fun run() {
        owner.store.channel.scope.collect(EventCollector(owner, 0))
    }
}
