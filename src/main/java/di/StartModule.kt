/*
 * Declares one Koin module of start-up dependencies, each built by from<T> with an argument object
 * that picks how it is constructed. Singles live as long as Koin, factories are built anew for
 * each injection, and the launcher's view model follows the requesting screen's ViewModelStore.
 */
package di

import app.di.LauncherViewModel
import app.di.ScreenLambda
import app.di.ServiceDefinitions
import app.di2.from
import app.login.AppleSignInFlow
import app.login.FirebaseAuthService
import app.login.state.LoginViewModel
import app.signin.OnboardingManager
import app.signin.SignInUseCase
import app.update.AvatarUploader
import app.update.ProfileFetcher
import app.update.ProfileUpdater
import app.update.ScreenState
import app.update.Session
import app.viewmodel.ViewModelFactory
import cleanup.Resettable
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SessionManager

/**
 * The start's definitions, included by the data/network module: the session manager that routes a
 * launch, the sign-in and onboarding helpers, the profile helpers and the launcher's view model.
 */
object StartModule {

    /**
     * JvmField makes this a static field that Java code reads directly.
     */
    @JvmField
    val module = module {
        single(definition = from<SessionManager>(ServiceDefinitions(0)))
        // bind also registers this same singleton under Resettable, so a lookup by that type
        // returns this instance.
        single(definition = from<LoginViewModel>(ServiceDefinitions(2))) bind Resettable::class
        single(definition = from<AppleSignInFlow>(ServiceDefinitions(3)))
        single(definition = from<FirebaseAuthService>(ServiceDefinitions(4)))
        // factory: each injection gets a fresh instance, so nothing is shared between callers.
        factory(definition = from<SignInUseCase>(ServiceDefinitions(5)))
        factory(definition = from<OnboardingManager>(ServiceDefinitions(6)))
        single(definition = from<ViewModelFactory>(ServiceDefinitions(7)))
        factory(definition = from<ScreenState>(ServiceDefinitions(8)))
        factory(definition = from<ProfileUpdater>(ServiceDefinitions(9)))
        factory(definition = from<AvatarUploader>(ServiceDefinitions(10)))
        factory(definition = from<ProfileFetcher>(ServiceDefinitions(11)))
        factory(definition = from<Session>(ServiceDefinitions(12)))
        viewModel(definition = from<LauncherViewModel>(ScreenLambda(2)))
    }
}
