/*
 * Wraps account operations around an auth source, a Parse cloud data source, user preferences and
 * an analytics tracker. Most flows run an auth call first and stop on its failure, then consult
 * the cloud source, and store an account in preferences only when it reports itself complete.
 * Several methods edit the parseAccount held by cloudSource.parseAccountHolder, check that it
 * converts to an Account, then call cloudSource.saveAccount(). createTemporaryUser replaces that
 * held account, so later edits act on the new one.
 */
package analytics

import account.AuthSource
import account.ParseAccountDataSource
import analytics.events.HearingProfiledEvent
import app.account.AccountAlreadyExists
import app.account.EmailSignIn
import app.account.SignInResult
import app.prefs.UserPreferences
import auth.SignInMethod
import com.parse.ParseCloud
import java.util.concurrent.CancellationException
import me.ava.android.R
import me.ava.android.service.datastore.parse.ParseAccount
import me.ava.android.service.datastore.parse.ParseProfile
import me.ava.android.service.datastore.parse.toParseEmails
import account3.Account
import account3.AccountStatus
import model.Email
import tracking.track

class ParseAccountRepository(
    val authHolder: AuthSource,
    val cloudSource: ParseAccountDataSource,
    val dispatcher: UserPreferences,
    val eventBus: AnalyticsTracker
) {
    // Cancellation is rethrown; any other error becomes a failed result.
    suspend fun createTemporaryUser(): Result<Unit> = try {
        // The username sent to the cloud function comes from a string resource, read through the
        // data source's context.
        val tempUsername = cloudSource.context.getString(R.string.temporary_accname_template)
        val variables = hashMapOf<String, Any>(
            "username" to tempUsername
        )
        // Any error from the call, or from typing its result, is caught below and returned as a
        // failure.
        val account: ParseAccount = ParseCloud.callFunction("getTemporaryUser", variables)
        cloudSource.parseAccountHolder.parseAccount = account
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    suspend fun verifyAccount(uid:String, verificationCode:String, overrideId:Int, deviceID: String) = authHolder.verifyAccount(uid, verificationCode, overrideId, deviceID)

    suspend fun refreshAccount() = authHolder.refreshAccount()

    suspend fun syncAccountData() {
        // A failed fetch ends the sync quietly, leaving preferences and analytics untouched.
        val account = cloudSource.fetchAccount().getOrElse { return }
        dispatcher.setProfilePicture(account.userPhoto)
        dispatcher.setAccount(account)
        eventBus.track(account)
    }

    /**
     * A null argument saves the held account through the cloud source; a non-null one is
     * identified and stored in preferences without a cloud save.
     */
    suspend fun saveAccount(account: Account?): Result<Account> {
        if(account == null){
            return cloudSource.saveAccount()
        }else {
            eventBus.identify(account, mapOf<String, Any>())
            dispatcher.setAccount(account)
            return Result.success(account)
        }
    }

    suspend fun refreshToken() = authHolder.refreshToken()

    suspend fun sendVerificationEmail(email:String): Result<Unit> =
        authHolder.sendVerificationEmail(email)

    suspend fun registerAccount(request: EmailSignIn):Result<Account>{
        val email = request.identifier

        val account = authHolder.registerUserWithEmailAndPassword(email, request.password)
            .getOrElse { return Result.failure(it) }

        // The cloud result is used when it succeeds; if it fails, the account from the auth step
        // is returned instead, so registration fails only when the auth step fails.
        val remoteAccount = cloudSource.checkRegisterOrLogin(request)
        val finalAccount = if(remoteAccount.isSuccess){
            remoteAccount
        }else Result.success(account)

        finalAccount.onSuccess {
            if(finalAccount.isSuccess && it.isComplete())dispatcher.setAccount(it)
        }
        return finalAccount
    }

    suspend fun updateAccountDetails(request: SignInMethod): Result<SignInResult> {
        val authResult = authHolder.updateUserCredentials(request)
            .getOrElse { return Result.failure(it) }

        // A sign-in with no account yet (AccountNotFound) still succeeds, as a sign-up.
        return cloudSource
            .checkRegisterOrLogin(request)
            .map { SignInResult(it, false, request.source) }
            .recoverCatching { err ->
                if (err is AccountAlreadyExists) {
                    // Here the auth step's account is wrapped with the flag set to true; any other
                    // error stays a failure.
                    SignInResult(authResult, true, request.source)
                } else throw err
            }
            .also {
                // Only complete accounts go into preferences; an incomplete one is still returned.
                it.onSuccess { result ->
                    if(result.account.isComplete())dispatcher.setAccount(result.account)
                }
            }

    }

    suspend fun updateEmails(request: EmailSignIn): Result<Account> =
        cloudSource.parseAccountHolder.run {
            // The emails become a one-item list built from the request's identifier and type.
            parseAccount.setEmails(listOf(Email(request.identifier, request.type)).toParseEmails())
            runCatching { parseAccount.toAccount() }
        }

    suspend fun updateHearingProfile(status: AccountStatus): Result<Account> {
        val acc = cloudSource.parseAccountHolder.run {
            parseAccount.setProfile(ParseProfile().also {
                it.hearingProfile = status.hearingProfile
            })
            // This return leaves updateHearingProfile itself, skipping both the save and the
            // tracking.
            runCatching { parseAccount.toAccount() }.exceptionOrNull()?.let {
                return Result.failure(it)
            }
            cloudSource.saveAccount()
        }
        // Tracking runs only after a successful save: the hearing-profile event first, then the
        // saved account.
        if(acc.isSuccess){
            eventBus.trackEvent(HearingProfiledEvent(status))
            eventBus.track(acc.getOrThrow())
        }
        return acc
    }

    suspend fun createAccount(name: String): Result<Account> {
        // This call sits outside any try, so its error propagates to the caller instead of
        // becoming a failed Result.
        val avaName = ParseCloud.callFunction<String>("generateAvaName", hashMapOf("name" to name, "refresh" to false))
        cloudSource.parseAccountHolder.run {
            parseAccount.setAvaName(avaName)
            parseAccount.userName = name
            // The return inside run exits createAccount, so the save is skipped when conversion
            // fails.
            runCatching { parseAccount.toAccount() }.exceptionOrNull()?.let {
                return Result.failure(it)
            }
            return cloudSource.saveAccount()
        }
    }

    suspend fun linkAccount(authToken: String, uid: String) =
        authHolder.linkAccount(authToken, uid)
}
