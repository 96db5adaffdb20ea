package app.signin

import me.ava.android.R
import analytics.ProfileRepository
import analytics.ParseAccountRepository
import app.login.state.Dialog
import app.login.state.LoginViewModel
import app.login.state.FinishState
import account.await
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInUseCase(
    private val state: LoginViewModel,
    private val repository: ParseAccountRepository,
    private val userRepository: ProfileRepository,
    private val auth: FirebaseAuth,
) {
    suspend fun signIn() {
        // The welcome step shows progress on the main dispatcher before the user is fetched.
        withContext(Dispatchers.Main) { state.mutableState.value = FinishState(isLoading = true) }
        val userResult = userRepository.updateCache()
        userResult.onSuccess { account -> state.handleAccount(account, null) }
        // Only fall back to a temporary user when fetching the user failed.
        if (userResult.exceptionOrNull() == null) return
        // Anonymous sign-in runs only after the temporary user is created. A creation failure
        // leaves signInResult failed without calling auth.
        val signInResult = repository.createTemporaryUser().mapCatching { auth.signInAnonymously().await().getOrThrow() }
        // The welcome step stays, its progress ended once the temporary account exists; a step
        // chosen meanwhile stays too.
        signInResult.onSuccess { state.mutableState.compareAndSet(FinishState(isLoading = true), FinishState()) }
        // The failure dialog is attached to the current navigation entry, and only when the
        // fallback failed.
        if (signInResult.exceptionOrNull() != null) {
            state.dialogState.value =
                Dialog(
                    state.state.value,
                    state.context.getString(R.string.signin_sso_ephemeral_failure_title),
                    state.context.getString(R.string.signin_sso_ephemeral_failure_message),
                    state.context.getString(R.string.done),
                )
        }
    }
}
