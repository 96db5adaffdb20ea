package onboarding

import analytics.PhoneRepository
import app.signin.AccountFormHandler
import app.signin.EmailSubmitter
import app.signin.PhoneSignInController
import app.signin.SignInHandler
import app.signin.SignInLinkSender
import app.signin.UsernameLoginHandler
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The onboarding screen's use cases and its view model; LoginViewModel, FirebaseAuthService,
 * AppleSignInFlow, SignInUseCase and OnboardingManager come from the service definitions.
 */
val onboardingModule = module {
    single { PhoneRepository(get()) }
    single { AccountFormHandler(get(), get(), get(), get()) }
    single { PhoneSignInController(get(), get(), get(), get(), get(), get()) }
    single { SignInHandler(get(), get(), get(), get(), get()) }
    single { EmailSubmitter(get(), get(), get()) }
    single { SignInLinkSender(get(), get()) }
    single { UsernameLoginHandler(get(), get(), get(), get()) }
    viewModel { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
