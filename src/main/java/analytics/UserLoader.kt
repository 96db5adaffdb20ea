package analytics

import account.LandaRaDataSource
import domain.AccountStore
import errors.Empty
import paging.PageCacheHandle

/**
 * Each call needs an account name; when getAccountName returns null the data source is never
 * called and the result fails with Empty.
 */
class UserLoader(
    private val userPreferences: AccountStore,
    private val landaRaRepository: LandaRaDataSource
) : PageCacheHandle {

    suspend fun loadUsers(userIds: ArrayList<String>): Result<LandaRa> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.addLandaRa(it, userIds)
        } ?: Result.failure(Empty)

    suspend fun loadUser(): Result<LandaRa> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.fetchLandaRa(it)
        } ?: Result.failure(Empty)

    suspend fun loadUserById(userId: String): Result<LandaRa> =
        userPreferences.getAccountName()?.let {
            landaRaRepository.removeBoostedWord(it, userId)
        } ?: Result.failure(Empty)

    /**
     * This class holds no cached state, so clear has nothing to reset.
     */
    override fun clear() { }
}
