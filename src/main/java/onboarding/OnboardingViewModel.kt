/*
 * Holds the use cases, the analytics tracker and the link navigator, plus the LoginViewModel that
 * owns the screen state. The action classes and click handler shown here reach all of these
 * through this view model's properties rather than keeping their own references. Its three flows
 * are taken from stateHolder. handleViewState provides back navigation by mapping each screen
 * state to the step that comes before it.
 */
package onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.links.ExternalLinks
import app.login.state.CodeInputState
import app.login.state.CodeState
import app.login.state.EmailState
import app.login.state.EmptyState
import app.login.state.FinishState
import app.login.state.HearingProfileState
import app.login.state.IdleState
import app.login.state.LoginViewModel
import app.login.state.LoginViewState
import app.login.state.PasswordState
import app.login.state.PhoneNumberState
import app.login.state.ProgressState
import app.login.state.UsernameState
import app.login.state.VerifyEmailState
import app.signin.AccountFormHandler
import app.signin.EmailSubmitter
import app.signin.OnboardingManager
import app.signin.PhoneSignInController
import app.signin.SignInHandler
import app.signin.SignInLinkSender
import app.signin.SignInUseCase
import app.signin.UsernameLoginHandler
import analytics.AnalyticsTracker
import viewmodel2.ActivityHost

class OnboardingViewModel(
    val stateHolder: LoginViewModel,
    val authUseCase: SignInUseCase,
    val phoneUseCase: SignInHandler,
    val emailUseCase: PhoneSignInController,
    val socialUseCase: EmailSubmitter,
    val codeUseCase: AccountFormHandler,
    val verifyEmailUseCase: SignInLinkSender,
    val inputUseCase: UsernameLoginHandler,
    val accountUseCase: OnboardingManager,
    val analytics: AnalyticsTracker,
    val navigator: ExternalLinks,
    application: Application
) : AndroidViewModel(application) {
    /**
     * These are aliases for stateHolder's country-list, view-state and dialog-state flows. The
     * click handler reads countryFlow for the selected country's dial prefix and for the country
     * passed to EmailSubmitAction.
     */
    val countryFlow = stateHolder.countryListStateFlow
    val phoneFlow = stateHolder.state
    val errorFlow = stateHolder.dialogStateFlow
    /**
     * Goes back from the view state the screen is currently in. FinishState closes the activity;
     * the first steps return to the start and the others show the step before them.
     */
    fun handleViewState(newState: LoginViewState, activity: ActivityHost) {
        // Phone number, email and username go back to the start through reset. IdleState and
        // EmptyState, the states ChannelSelectAction sets, leave the screen unchanged.
        when (newState) {
            is FinishState -> activity.finish()
            is PhoneNumberState -> stateHolder.reset()
            is CodeState -> stateHolder.showPhoneNumberInput(null, null, true)
            is EmailState -> stateHolder.reset()
            is PasswordState -> stateHolder.showEmailScreen(null, false, true)
            is VerifyEmailState -> stateHolder.showPasswordScreen(null)
            is UsernameState -> stateHolder.reset()
            is HearingProfileState -> stateHolder.showUsername(stateHolder.username, isValidateEnabled = true)
            is CodeInputState -> {
                // CodeInputState is replaced by HearingProfileState, built from the current
                // provider and username and written directly to mutableState.
                val gradual = HearingProfileState(
                    stateHolder.provider,
                    stateHolder.username
                )
                // For example, with provider P and username "ann", going back from code input
                // shows the hearing profile for P and "ann".
                stateHolder.mutableState.value = gradual
            }
            is ProgressState -> stateHolder.showHearingScreen(null)
            IdleState, EmptyState -> Unit
        }
    }

}
