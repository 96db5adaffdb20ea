/*
 * Coordinates a user's account data across local preferences (held as dispatchers), a remote API,
 * a Parse-backed account source, Firebase Auth and Firestore, and the analytics tracker. Most
 * operations first read the stored account and often an auth token, and return the first failure
 * unchanged as a Result. Successful account writes then copy the new account into preferences and
 * usually report it to analytics. The fetched Me is kept in cachedUser, which getUser fills and
 * clear and signOutAll empty.
 */
package analytics

import android.location.Geocoder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.ava.android.service.datastore.parse.ParseProfile
import account.UserRemoteSource
import account.ParseAccountDataSource
import account.AuthSource
import account.await
import app.AppContext
import cache.PageCacheHandle
import analytics.events.HearingProfiledEvent
import location.CityInfo
import account3.Account
import account3.AccountStatus
import app.rest.Me
import app.rest.Subscription
import app.prefs.UserPreferences
import tracking.trackAccount

class ProfileRepository(
    val dispatchers: UserPreferences,
    private val remoteApi: UserRemoteSource,
    val profileDao: ParseAccountDataSource,
    private val authSource: AuthSource,
    private val analyticsTracker: AnalyticsTracker,
    private val appContext: AppContext,
    private val scope: CoroutineScope
) : PageCacheHandle {

    /**
     * Last Me returned by fetchMe; while null, the next getUser goes to the network even without
     * forceRefresh.
     */
    private var cachedUser: Me? = null

    suspend fun deleteUser(): Result<Unit> {
        // The token is requested before the account is read, so a token failure is returned
        // without touching preferences; the remote call's own Result is passed through.
        val token = authSource.getToken().getOrElse { return Result.failure(it) }
        val account = dispatchers.getAccount().getOrElse { return Result.failure(it) }
        return remoteApi.deleteUser(token, account.avaId, account.firebaseAuthUID)
    }

    suspend fun updateCache(): Result<Account> {
        val result = profileDao.fetchAccount()
        // On failure the failing Result is returned as is and preferences keep their old values;
        // on success the picture is stored before the account.
        val account = result.getOrElse { return result }
        dispatchers.setProfilePicture(account.userPhoto)
        dispatchers.setAccount(account)
        return result
    }

    suspend fun updateSaveTranscript(saveTranscript: Boolean): Result<Unit> {
        // The account is read before the token, so a missing account fails without a token
        // request.
        val account = dispatchers.getAccount().getOrElse { return Result.failure(it) }
        val (_, token) = authSource.getToken()
            .map { token -> account.avaId to token }
            .getOrElse { return Result.failure(it) }
        return remoteApi.updateSaveTranscript(token, saveTranscript)
    }

    override fun clear() {
        // The field is cleared at once below and again whenever the scope runs this coroutine.
        scope.launch {
            cachedUser = null
        }
        cachedUser = null
    }

    /**
     * Each entry is converted with toInt and compared, e.g. entries 3, 5 and 8 with minimum 5 give
     * 2.
     */
    suspend fun countAtLeast(minimum: Int): Int =
        dispatchers.getNumberOfWordsPerConversation().count { it.toInt() >= minimum }

    suspend fun resolveCity(): Result<CityInfo> {
        val token = authSource.getToken().getOrElse { return Result.failure(it) }
        val account = dispatchers.getAccount().getOrElse { return Result.failure(it) }
        val location = remoteApi.getLocation(token, account.avaId, account.firebaseAuthUID)
            .getOrElse { return Result.failure(it) }
        val coordinates = location.coordinates
        // A missing coordinates object or either null component fails here, which is what the !!
        // calls below rely on.
        if (coordinates?.latitude == null || coordinates.longitude == null) {
            return Result.failure(IllegalArgumentException())
        }
        // Reverse-geocode the account's coordinates into a city and country
        val geocoder = Geocoder(appContext.context, Locale.getDefault())
        // At most one address is requested, and only the first is read.
        val addresses = geocoder.getFromLocation(
            coordinates.latitude!!,
            coordinates.longitude!!,
            1
        )

        // No address is still a success, with both city fields null; a found address may also
        // carry a null locality or country.
        return if (!addresses.isNullOrEmpty()) {
            val address = addresses[0]
            Result.success(CityInfo(address.locality, address.countryName))
        } else Result.success(CityInfo(null, null))
    }

    suspend fun getUser(forceRefresh: Boolean): Result<Me> {
        // The cached user is returned unless a refresh is forced
        val cached = cachedUser
        if (cached != null && !forceRefresh) return Result.success(cached)
        // A failed fetch returns its failure and leaves any earlier cachedUser in place.
        val result = remoteApi.fetchMe()
        val me = result.getOrElse { return result }
        // A refresh happens only when a subscription tier is ongoing, and a null user or subscription
        // skips it.
        if (me.user?.subscription?.ongoingSubscription != null) {
            // The refresh completes before the new user is cached and returned.
            refreshAll()
        }
        cachedUser = me
        return result
    }

    suspend fun loadState() = dispatchers.getAccount()

    suspend fun checkEnabled(): Boolean {
        if (dispatchers.isUserIdentified()) {
            // Identified users get true at once; the upload of true runs in the scope without
            // being awaited, and its Result is ignored.
            scope.launch {
                updateSaveTranscript(true)
            }
            return true
        }
        // mapCatching also turns an exception thrown by fetchSaveTranscript into a failure, so it
        // ends up as false below.
        val result = dispatchers.getAccount().mapCatching { account ->
            remoteApi.fetchSaveTranscript(account.avaId)
        }
        result.onSuccess { dispatchers.setSaveTranscript(it) }
        // Any failure is reported as disabled
        return result.getOrDefault(false)
    }

    suspend fun loadPreferences() = Result.success(dispatchers.getProfilePicture())

    suspend fun loadAccount() = dispatchers.getAccount()

    suspend fun fetchCurrentUser(): Result<Subscription> {
        // Always bypasses the cache, so each call hits the network.
        val me = getUser(forceRefresh = true).getOrElse { return Result.failure(it) }
        // Null is passed on when the user or subscription is missing, before the failure below is
        // returned.
        dispatchers.saveSubscription(me.user?.subscription)
        return me.user?.subscription?.let { Result.success(it) }
            ?: Result.failure(RuntimeException())
    }

    suspend fun uploadAvatar(name: String, avatar: ByteArray): Result<Account> {
        val result = profileDao.uploadUserPhoto(name, avatar)
        val account = result.getOrElse { return result }
        dispatchers.setProfilePicture(account.userPhoto)
        dispatchers.setAccount(account)
        trackAccount(analyticsTracker, account)
        return result
    }

    suspend fun saveTranscriptFlag(saveTranscript: Boolean): Result<Unit> {
        // The Firestore update task is started but not awaited, so success here means the account
        // was read, and the local flag is then set whatever the write's outcome.
        val result = dispatchers.getAccount().map { account ->
            FirebaseFirestore.getInstance().collection("users")
                .document(account.avaId)
                .update("flags.saveTranscript", saveTranscript)
            Unit
        }
        if (result.isSuccess) {
            dispatchers.setSaveTranscript(saveTranscript)
        }
        return result
    }

    /** Ends the account's Firebase session and drops the cached user, before the local sign-out. */
    suspend fun signOutAll(): Result<Unit> = runCatching {
        FirebaseAuth.getInstance().signOut()
        cachedUser = null
    }

    /** The account's mute flag, kept on its user document like the save flag. */
    suspend fun setMuted(muted: Boolean): Result<Unit> {
        val account = dispatchers.getAccount().getOrElse { return Result.failure(it) }
        // Unlike saveTranscriptFlag, the write is awaited and its outcome becomes the Result,
        // mapped to Unit.
        return FirebaseFirestore.getInstance().collection("users")
            .document(account.avaId)
            .update("flags.muted", muted)
            .await()
            .map { }
    }

    /** The mute flag that setMuted keeps on the account's user document; false when unset or unread. */
    suspend fun isMuted(): Boolean = dispatchers.getAccount()
        .map { (remoteApi.getFirestoreUser(it.avaId) as? DocumentSnapshot)?.get("flags.muted") == true }
        .getOrDefault(false)

    suspend fun saveHearingProfile(status: AccountStatus): Result<Unit> {
        profileDao.parseAccountHolder.run {
            val currentAccount = parseAccount
            // A fresh ParseProfile holding only the hearing profile replaces the held account's
            // profile object, and saveAccount then persists that held account.
            val parseProfile = ParseProfile().apply {
                this@apply.hearingProfile = status.hearingProfile
            }
            currentAccount.profile = parseProfile
            parseAccount.toAccount()
        }
        val result = profileDao.saveAccount()
        // Both events are sent only after a successful save, the hearing event first.
        result.onSuccess { account ->
            analyticsTracker.track(HearingProfiledEvent(status))
            trackAccount(analyticsTracker, account)
        }
        return result.map { }
    }

    suspend fun updateSettings(accountName: String?, accountPhoto: String?): Result<Account> {
        val result = profileDao.updateName(accountName, accountPhoto)
        // Unlike uploadAvatar, the stored profile picture is left unchanged here.
        val account = result.getOrElse { return result }
        dispatchers.setAccount(account)
        trackAccount(analyticsTracker, account)
        return result
    }

    suspend fun refreshAll() {
        dispatchers.refreshAll()
    }
}
