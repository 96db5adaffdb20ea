/*
 * Forwards three calls to a LandaRaDataSource, each keyed by the account name read from
 * UserPreferences. When no name is stored, every call returns a failure carrying Empty and the
 * data source is never called.
 */
package analytics

import account.LandaRaDataSource
import app.prefs.UserPreferences
import errors.Empty
import cache.PageCacheHandle

class UserLoader(
    private val userPreferences: UserPreferences,
    private val landaRaRepository: LandaRaDataSource
) : PageCacheHandle {

    suspend fun loadUsers(userIds: ArrayList<String>): Result<List<String>> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.addLandaRa(it, userIds)
        } ?: Result.failure(Empty)

    suspend fun loadUser(): Result<List<String>> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.fetchLandaRa(it)
        } ?: Result.failure(Empty)

    suspend fun loadUserById(userId: String): Result<List<String>> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.removeBoostedWord(it, userId)
        } ?: Result.failure(Empty)

    /**
     * Holds no cache of its own, so there is nothing to clear.
     */
    override fun clear() { }
}
