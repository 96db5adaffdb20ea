/*
 * Wraps Firebase Authentication sign-in for phone, custom token, Google and Facebook as suspend
 * functions that return Result instead of throwing. Each Task-based call is bridged with
 * suspendCancellableCoroutine: a successful task resumes with success, and a failed task resumes
 * with its exception, or with a bare Exception when there is none or the task is cancelled. Google
 * sign-in takes two calls. startGoogleSignIn creates signInClient and launches the One Tap intent,
 * and the host must later pass the activity result to handleActivityResult, which extracts the
 * token and finishes through signInWithGoogleToken. Facebook login likewise waits until
 * callbackManager receives the activity result.
 */
package app.login

import account.await
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.SignInMethodQueryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.account.PhoneSignIn
import app.util3.CrashlyticsLogger
import viewmodel2.ActivityHost
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Facade for Firebase Authentication operations.
 */
class FirebaseAuthService(
    val context: Context,
    val loginConfig: CoroutineScope,
    val firebaseAuth: FirebaseAuth
) {
    /**
     * Created on first use and shared by every loginWithFacebook call. The host must forward
     * activity results to this manager, as the Facebook SDK requires, or the login callbacks never
     * fire.
     */
    val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Set only by startGoogleSignIn and read by the non-43 branch of handleActivityResult. While
     * it is still null, that branch yields a failure.
     */
    var signInClient: SignInClient? = null

    /** 
     * Starts the verification of a phone number through Firebase.
     */
    suspend fun verifyPhoneNumber(
        activityHost: ActivityHost,
        phoneNumber: String
    ) = suspendCancellableCoroutine<Result<PhoneSignIn>> { continuation ->
        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(activityHost)
            .setCallbacks(PhoneVerificationCallbacks(continuation, phoneNumber))
            .build()

        // The coroutine resumes only when PhoneVerificationCallbacks resumes the continuation it
        // was given. Verification is given a 60 second timeout.
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /** Signs in to Firebase with the custom token the backend's login hands back. */
    suspend fun signInWithCustomToken(customToken: String): Result<AuthResult> =
        firebaseAuth.signInWithCustomToken(customToken).await()

    /** 
     * Fetches the list of all sign-in methods for the specified account.
     */
    suspend fun fetchSignInMethods(
        activityHost: ActivityHost,
        email: String
    ) = suspendCancellableCoroutine<Result<SignInMethodQueryResult>> { continuation ->
        firebaseAuth.fetchSignInMethodsForEmail(email)
            .addOnCompleteListener(activityHost) { task ->
                continuation.resume(
                    if (task.isSuccessful) Result.success(task.result)
                    else Result.failure(task.exception ?: Exception())
                )
            }
    }

    /**
     * Signs in to Firebase with the SMS code of a phone verification.
     */
    suspend fun verifyPhoneCode(
        activityHost: ActivityHost,
        phone: PhoneSignIn,
        code: String
    ) = suspendCancellableCoroutine<Result<AuthResult>> { continuation ->
        val credential = PhoneAuthProvider.getCredential(
                phone.verificationId,
                code
        )
        // The listener is scoped to activityHost, so Play Services detaches it when that activity
        // stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activityHost) { task ->
            continuation.resume(
                if (task.isSuccessful) Result.success(task.result)
                else Result.failure(task.exception ?: Exception())
            )
        }
    }

    /** 
     * Checks the result of a Google sign-in activity and authenticates in Firebase with its token.
     */
    suspend fun handleActivityResult(
        requestCode: Int,
        data: Intent?,
        activityResultRegistrar: ActivityHost
    ) : Result<AuthResult> {
        // Any exception thrown while extracting a credential from the intent is logged and
        // returned as a failure rather than propagated.
        return try {
            // Request code 43 reads the account from a GoogleSignIn intent. Every other code,
            // including 44 used by startGoogleSignIn, goes through signInClient.
            if (requestCode == 43) {
                suspendCancellableCoroutine { cont ->
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)

                    // A null idToken is passed on as an empty string rather than being rejected
                    // here.
                    task.addOnSuccessListener { account ->
                        signInWithGoogleToken(account.idToken.orEmpty(), activityResultRegistrar, {
                            // Both outcomes of signInWithGoogleToken resume this same
                            // continuation, so the caller receives the Firebase result and not
                            // just the Google account.
                            cont.resume(Result.success(it))
                        }, {
                            cont.resume(Result.failure(it))
                        })
                    }.addOnCanceledListener {
                        // A cancelled Google task carries no exception, so a bare Exception stands
                        // for the cancellation.
                        cont.resume(Result.failure(Exception()))
                    }.addOnFailureListener {
                        cont.resume(Result.failure(it))
                    }
                }
            } else {
                // This is null when startGoogleSignIn was never called in this instance or when
                // the intent carries no Google ID token.
                val googleTokenUId = signInClient?.getSignInCredentialFromIntent(data)?.googleIdToken
                suspendCancellableCoroutine { cont ->
                    if (googleTokenUId != null) {
                        signInWithGoogleToken(googleTokenUId, activityResultRegistrar, {
                            cont.resume(Result.success(it))
                        }, {
                            cont.resume(Result.failure(it))
                        })
                    } else {
                        // A missing token is logged before failing, because the resulting
                        // Exception has no message of its own.
                        CrashlyticsLogger.logRecord("FirebaseAuthService", "FirebaseAuth google token id is null", null)
                        cont.resume(Result.failure(Exception()))
                    }
                }
            }
        } catch (exception: Exception) {
            // Only the message is logged, and the exception is handed back to the caller inside
            // the Result.
            CrashlyticsLogger.logRecord("FirebaseAuthService", "FirebaseAuth google auth error: ${exception.message}", null)
            Result.failure(exception)
        }
    }

    /**
     * Starts the Google One Tap sign-in flow from the given activity.
     */
    suspend fun startGoogleSignIn(activity: Activity): Result<Unit> {
        // A new client replaces any earlier one on each call, so handleActivityResult always reads
        // from the client of the latest launch.
        signInClient = Identity.getSignInClient(context)
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

        // Success here only means the One Tap intent was launched with request code 44. The actual
        // sign-in result arrives later in handleActivityResult.
        return suspendCancellableCoroutine { continuation ->
            signInClient?.beginSignIn(request)
                ?.addOnSuccessListener { result ->
                    activity.startIntentSenderForResult(result.pendingIntent.intentSender, 44, null, 0, 0, 0, null)
                    // Resumes right after launching, without waiting for the user to choose an
                    // account.
                    continuation.resume(Result.success(Unit))
                }
                ?.addOnCanceledListener {
                    continuation.resume(Result.failure(Exception()))
                }
                ?.addOnFailureListener {
                    continuation.resume(Result.failure(it))
                }
        }
    }

    /** 
     * Authenticates user in Firebase using Google details.
     */
    fun signInWithGoogleToken(googleTokenUid: String, activity: Activity, onSuccess: (AuthResult) -> Unit, onFailure: (Exception) -> Unit) {
        // The Google ID token alone is enough here, so the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(googleTokenUid, null)

        // Success is reported from the complete listener only when the task succeeded, while
        // failure and cancellation reach onFailure through their own listeners, so each outcome
        // triggers exactly one callback.
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    onSuccess(task.result)
                }
            }.addOnCanceledListener {
                onFailure(Exception())
            }.addOnFailureListener {
                onFailure(it)
            }
    }
    
    /** 
     * Initializes login process with Facebook and authenticates in Firebase using Facebook details.
     */
    suspend fun loginWithFacebook(
        activityHost: ActivityHost,
    ) = suspendCancellableCoroutine<Result<AuthResult>> { continuation ->
        LoginManager.getInstance().logOut()
        // The same singleton is fetched again after the logOut above, so this login starts from a
        // cleared Facebook session.
        val loginManager = LoginManager.getInstance()
        // The login starts before the callback is registered. This works because results only come
        // back later, once callbackManager receives the activity result.
        loginManager.logInWithReadPermissions(
            activityHost,
            callbackManager,
            listOf("email", "public_profile")
        )
        // Every call registers a fresh callback on the shared callbackManager, tied to this call's
        // continuation.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook callback cannot suspend, so a coroutine in the continuation's
                // context runs the Firebase exchange and then resumes with its Result.
                CoroutineScope(continuation.context).launch {
                    continuation.resume(handleFacebookAccessToken(activityHost, result.accessToken))
                }
            }

            // A cancelled Facebook login becomes a failure with a bare Exception.
            override fun onCancel() {
                continuation.resume(Result.failure(Exception()))
            }

            // The Facebook SDK's error object is passed through unchanged as the failure cause.
            override fun onError(error: FacebookException) {
                continuation.resume(Result.failure(error))
            }
        })
    }

    /** 
     * Handles Facebook authentication's token which could be used in Firebase.
     */
    suspend fun handleFacebookAccessToken(
        activityHost: ActivityHost,
        token: AccessToken
    ) = suspendCancellableCoroutine<Result<AuthResult>> { continuation ->
        val credential = FacebookAuthProvider.getCredential(token.token)
        // The Facebook access token is exchanged for a Firebase credential, and the sign-in result
        // is resumed with the same success or failure mapping as the other flows.
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activityHost) { task ->
                continuation.resume(
                    if (task.isSuccessful) Result.success(task.result)
                    else Result.failure(task.exception ?: Exception())
                )
            }
    }
}
