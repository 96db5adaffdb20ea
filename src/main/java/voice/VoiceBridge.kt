package voice

import cleanup.Resettable

/**
 * The voice session's link to the call, one for the app (a Koin singleton, reset with the other
 * Resettable state on sign-out). The project calls none of its members yet, so it holds no state
 * and reset has nothing to clear.
 */
class VoiceBridge : Resettable {
    override fun reset() = Unit
}
