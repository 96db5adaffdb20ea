/*
 * Collects the engine's selected model into the owner's state via kind 0.
 */
package app.debug

import app.audio.AudioEngine

class AsrModelObserver(private val owner: DebugController) {
    suspend fun invokeSuspend() {
        (owner.storage as AudioEngine).selectedModelFlow.collect(StateCollector(owner, 0))
    }
}
