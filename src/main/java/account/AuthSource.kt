package account

import account3.Account
import account3.AuthMethod
import account3.AuthProvider
import account3.FastLoginResponse
import app.account.EmailSignIn
import app.account.InvalidPassword
import app.account.UnknownError
import app.prefs.SettingsRepository
import auth.SignInMethod
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Firebase session: the signed-in user, its ID token (the mobile token the backend calls
 * carry) and the email sign-in steps.
 */
class AuthSource(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
    private val backendSource: SettingsRepository,
) {

    /** The current user's ID token; fails when nobody is signed in. */
    suspend fun getToken(): Result<String> = token(false)

    suspend fun refreshToken(): Result<String> = token(true)

    private suspend fun token(forceRefresh: Boolean): Result<String> {
        val user = auth.currentUser ?: return Result.failure(IllegalStateException("Not signed in"))
        return user.getIdToken(forceRefresh).await().map { it.token ?: "" }
    }

    /** Sends the password-reset mail for [email]. */
    suspend fun sendVerificationEmail(email: String): Result<Unit> =
        auth.sendPasswordResetEmail(email).await().map { }

    /** Signs in with an email and its password; a wrong password is InvalidPassword, any other refusal UnknownError. */
    suspend fun registerUserWithEmailAndPassword(email: String, password: String): Result<Account> =
        auth.signInWithEmailAndPassword(email, password).await()
            .map { it.user.toAccount(AuthProvider.EMAIL) }
            .recoverCatching { throw if ((it as? FirebaseAuthException)?.errorCode in WRONG_PASSWORD) InvalidPassword else UnknownError }

    /**
     * Signs up with an email: the email and password are tied to the current (temporary) user, or
     * make a new user when nobody is signed in; the verification mail goes out.
     */
    suspend fun linkAccount(email: String, password: String): Result<Account> {
        val current = auth.currentUser
        val result = if (current == null) auth.createUserWithEmailAndPassword(email, password).await()
        else current.linkWithCredential(EmailAuthProvider.getCredential(email, password)).await()
        return result.map { authResult ->
            authResult.user.sendEmailVerification().await().onFailure { return Result.failure(it) }
            authResult.user.toAccount(AuthProvider.EMAIL)
        }
    }

    /** Reloads the user; true once its email is verified. */
    suspend fun refreshAccount(): Result<Boolean> {
        val user = auth.currentUser ?: return Result.failure(IllegalStateException("Not signed in"))
        return user.reload().await().map { user.isEmailVerified }
    }

    /**
     * The account of the user a provider has just signed in; an email request signs in with its
     * password first.
     */
    suspend fun updateUserCredentials(request: SignInMethod): Result<Account> {
        if (request is EmailSignIn) return registerUserWithEmailAndPassword(request.value, request.password)
        val user = auth.currentUser ?: return Result.failure(UnknownError)
        return Result.success(user.toAccount(request.provider, request.value))
    }

    /**
     * /fastLogin: the magic link's account, login token, code and secret give the account and a
     * custom token to sign in with.
     */
    suspend fun verifyAccount(accountId: String, loginToken: String, code: Int, loginSecret: String): Result<FastLoginResponse> {
        return try {
            val response = httpClient.post("${backendSource.getBackendUrl()}/fastLogin") {
                parameter("accountId", accountId)
                parameter("loginToken", loginToken)
                parameter("code", code)
                parameter("loginSecret", loginSecret)
            }
            if (!response.status.isSuccess()) throw RuntimeException()
            Result.success(response.body<FastLoginResponse>())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /** Whether an account signs in with [email]. */
    suspend fun isRegistered(email: String): Boolean =
        auth.fetchSignInMethodsForEmail(email).await().getOrNull()?.signInMethods?.isNotEmpty() == true

    private fun FirebaseUser.toAccount(provider: AuthProvider, value: String? = null): Account {
        val method = (value ?: email)?.let { listOf(AuthMethod(provider, it)) } ?: emptyList()
        return Account(firebaseAuthUID = uid, authMethods = method)
    }

    private companion object {
        /** Firebase's error codes for a password that does not match the email's. */
        val WRONG_PASSWORD = setOf("ERROR_WRONG_PASSWORD", "ERROR_INVALID_CREDENTIAL")
    }
}

/** Waits for a Play services task and hands back its result or its error. */
internal suspend fun <T> Task<T>.await(): Result<T> = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        continuation.resume(if (task.isSuccessful) Result.success(task.result) else Result.failure(task.exception ?: RuntimeException()))
    }
}
