package cleanup

/**
 * A screen-state holder that goes back to its starting state; StopService resets every one bound
 * in Koin.
 */
interface Resettable {
    fun reset()
}
