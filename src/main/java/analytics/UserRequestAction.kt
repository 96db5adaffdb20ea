package analytics

import app.onboarding.Market
import app.rest.Organization

/**
 * Action that:
 * 1. Gets the auth token
 * 2. Loads the local account
 * 3. Requests data from the secondary source with the token and account
 * 4. Hands the result to the store under [key]
 *
 * @param owner The loader whose data sources are used.
 * @param key The key passed to the store.
 * @param payload The request payload carried by the action.
 */
class UserRequestAction(
    val owner: MultiSourceLoader,
    val key: String,
    val payload: Market
) {
    /**
     * Executes the action.
     *
     * @return the store's result, or the first failure on the way.
     */
    suspend operator fun invoke(): Result<List<Organization>> {
        // Each step returns its first failure unchanged, so later sources are not called.
        val ava = owner.database.getToken().getOrElse { return Result.failure(it) }
        val account = owner.localSource.getAccount().getOrElse { return Result.failure(it) }
        // Needs the token plus the account's avaId and profile, so it runs last before the store.
        val location = owner.remoteSource.getLocation(ava, account.avaId, account.firebaseAuthUID)
            .getOrElse { return Result.failure(it) }
        return owner.store.searchPlaces(key, location)
    }
}
