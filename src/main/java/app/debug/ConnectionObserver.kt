/*
 * Maps each connection flag into the owner's state via kind 1.
 */
package app.debug

class ConnectionObserver(private val owner: DebugController) {
    suspend fun invokeSuspend() {
        owner.eventBus.isConnected.collect(StateCollector(owner, 1))
    }
}
