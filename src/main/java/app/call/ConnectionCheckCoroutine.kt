/*
 * Forces the session closed when a loaded account's hearing profile is inactive; a failed load
 * changes nothing.
 */
package app.call

internal suspend fun ConversationStarter.connectionCheck() {
    val account = this.repository.loadState()
    if (account.isSuccess && !account.getOrThrow().hearingProfile.isActive()) {
        this.stateHolder.setForceClose(true)
    }
}
