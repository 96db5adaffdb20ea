package cleanup

/**
 * State that goes back to its defaults, e.g. on sign-out.
 */
interface Resettable {
    fun reset()
}
