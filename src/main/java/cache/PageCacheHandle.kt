package cache

/**
 * A cache that is wiped on sign-out; Koin hands every one of them to the sign-out code.
 */
interface PageCacheHandle {
    fun clear()
}
