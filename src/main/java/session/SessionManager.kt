/*
 * Routes app launches and carries out magic-link login. On launch, a complete stored account opens
 * the conversation, starts an account sync and runs session validation; otherwise Branch is
 * initialised. Its callback builds a SessionRequest from the link and launches
 * SessionResetCoroutine, which validates with that request and then calls performSignOut. That
 * call clears local and remote sign-in state, verifies the link credentials, signs in with the
 * returned custom token and saves the account before opening the conversation. A missing field or
 * any failure leads to onboarding.
 */
package session

import account3.AccountStatus
import analytics.AnalyticsTracker
import analytics.ParseAccountRepository
import analytics.ProfileRepository
import analytics.SendEventCoroutine
import cache.PageCacheHandle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import deeplink.SessionRequest
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.links.ExternalLinks
import app.login.FirebaseAuthService
import me.ava.android.ui.launcher.LauncherActivity
import kotlinx.serialization.json.Json
import viewmodel2.ActivityHost

internal class SessionManager(
    private val settings: Json,
    private val credentials: ProfileRepository,
    internal val repository: ParseAccountRepository,
    private val tracker: AnalyticsTracker,
    private val tokenStore: FirebaseAuthService,
    private val firebaseAuth: FirebaseAuth,
    private val listeners: ArrayList<PageCacheHandle>,
    private val errorHandler: ExternalLinks,
    private val scope: CoroutineScope
) {

    /**
     * Needs accountId, a numeric loginCode, loginToken and loginSecret. If any is missing,
     * onboarding opens before any state is cleared. For example, a loginCode of "12a" gives a null
     * code from toIntOrNull.
     */
    suspend fun performSignOut(request: SessionRequest, activity: ActivityHost) {
        val accountId = request.accountId
        val code = request.loginCode?.toIntOrNull()
        if (accountId == null) {
            ExternalLinks.openOnboarding(activity)
            return
        }
        val loginToken = request.loginToken
        if (loginToken == null || code == null) {
            ExternalLinks.openOnboarding(activity)
            return
        }
        val loginSecret = request.loginSecret
        if (loginSecret == null) {
            ExternalLinks.openOnboarding(activity)
            return
        }
        // Dispatchers, Firebase auth, page caches and Google sign-in are all cleared before
        // verification, so a failed verification still leaves the user signed out.
        credentials.dispatchers.clear()
        firebaseAuth.signOut()
        listeners.forEach { it.clear() }
        val builtGso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val signInClient = GoogleSignIn.getClient(activity, builtGso)
        signInClient.signOut()
        val loginResult = repository.verifyAccount(accountId, loginToken, code, loginSecret)
        // Verification feeds into the custom-token sign-in. A failure at either step passes
        // through unchanged, and only a success has its account copied with hearingProfile set to
        // Hearing.
        val accountResult =
            loginResult.fold(
                onSuccess = { loginData ->
                    tokenStore.signInWithCustomToken(loginData.customToken).map { loginData.account }
                },
                onFailure = { Result.failure(it) }
            ).map { it.copy(hearingProfile = AccountStatus.Hearing) }
        accountResult
            .onSuccess { account ->
                repository.saveAccount(account)
                ExternalLinks.openConversation(activity)
            }
            .onFailure { ExternalLinks.openOnboarding(activity) }
    }

    fun initBranch(activity: ActivityHost) {
        try {
            val branch = Branch.sessionBuilder(activity)
            branch.withCallback(
                object : Branch.BranchUniversalReferralInitListener {
                    override fun onInitFinished(
                        branchUniversalObject: BranchUniversalObject?,
                        linkProperties: LinkProperties?,
                        error: BranchError?
                    ) {
                        // A link's own keys (which Branch puts in the content's custom metadata) carry
                        // the magic-link login; an error, or a link without a complete login, leads to
                        // onboarding.
                        val params = branchUniversalObject?.contentMetadata?.customMetadata.orEmpty()
                        // A missing key becomes a null field, which performSignOut turns into
                        // onboarding. The referral path comes from the launching intent's data
                        // URI.
                        val request = SessionRequest(params["accountId"], params["loginCode"], params["loginToken"],
                            params["loginSecret"], activity.intent.data?.path, linkProperties?.campaign, linkProperties?.channel)
                        // Without an error, the reset runs in the manager's scope rather than
                        // inside the callback.
                        if (error != null) ExternalLinks.openOnboarding(activity)
                        else scope.launch { SessionResetCoroutine(this@SessionManager, request, activity)(this) }
                    }
                }
            )
            // putExtra adds the force-new-session flag to the activity's own intent, and that
            // intent's data URI is then passed to Branch.
            branch.withData(activity.intent.putExtra("branch_force_new_session", true).data)
            branch.init()
        } catch (e: Throwable) {
            // Any Throwable while building or starting the Branch session triggers a request-less
            // validation and sends the user to onboarding.
            scope.launch { ReloadSessionCoroutine(this@SessionManager)(this) }
            ExternalLinks.openOnboarding(activity)
        }
    }

    /**
     * Returns without sending an event when the provider reports download enabled. Otherwise it
     * sends one with referral id, channel and campaign, which are all null for a null request.
     */
    suspend fun validateSession(request: SessionRequest?) {
        if (tracker.provider.isDownloadEnabled()) {
            return
        }
        val referralPath = request?.referralPath
        // Second segment after the "/&" marker, if the marker is present
        val referralId = referralPath?.takeIf { it.contains("/&", false) }?.split("/&")?.getOrNull(1)
        val campaign = request?.campaign
        val channel = request?.channel
        SendEventCoroutine(tracker, referralId, channel, campaign)()
    }

    /**
     * A load failure and an incomplete login both fall through to Branch init. For a complete
     * login, the sync is launched without being awaited, the conversation opens, and validation
     * then runs in this coroutine.
     */
    suspend fun handleLaunch(activity: LauncherActivity) {
        val loginStateResult = credentials.loadAccount()
        loginStateResult
            .onSuccess { loginState ->
                if (loginState.isComplete()) {
                    scope.launch { RefreshTokenCoroutine(this@SessionManager)(this) }
                    ExternalLinks.openConversation(activity)
                    validateSession(null)
                } else {
                    initBranch(activity)
                }
            }
            .onFailure { initBranch(activity) }
    }
}
