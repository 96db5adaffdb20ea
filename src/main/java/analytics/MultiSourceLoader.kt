/*
 * Loads organizations for one key from two sources at the same time in the given scope: the place
 * search source and a UserRequestAction. Each source yields a Result; a failed one adds nothing,
 * and the lists are joined in source order. Exceptions from awaiting are returned as a failed
 * Result, except cancellation, which is rethrown.
 */
package analytics

import account.AuthSource
import account.PlaceSearchDataSource
import account.UserRemoteSource
import cache.PageCacheHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.onboarding.Market
import app.rest.Organization
import app.prefs.UserPreferences
import java.util.concurrent.CancellationException

class MultiSourceLoader(
    val store: PlaceSearchDataSource,
    val database: AuthSource,
    val localSource: UserPreferences,
    val remoteSource: UserRemoteSource,
    val scope: CoroutineScope
) : PageCacheHandle {
    suspend fun loadAll(key: String, callback: Market): Result<List<Organization>> {
        return try {
            val deferreds = listOf(
                scope.async {
                    store.searchOrganizations(key)
                },
                scope.async {
                    UserRequestAction(this@MultiSourceLoader, key, callback)()
                }
            )
            // A failed source contributes no items instead of failing the whole load
            Result.success(deferreds.awaitAll().map { it.getOrDefault(emptyList()) }.flatten())
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * Clearing has no effect for this loader.
     */
    override fun clear() {}
}
