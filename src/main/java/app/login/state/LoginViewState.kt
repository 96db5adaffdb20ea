package app.login.state

import account3.AuthProvider

/** The step the sign-in screen shows; isLoading shows the step's progress. */
sealed class LoginViewState {
    open val isLoading: Boolean get() = false
    open val isLightBackground: Boolean get() = false
}

/** The welcome step with the provider buttons; also the state to which a reset returns. */
data class FinishState(override val isLoading: Boolean = false) : LoginViewState()

/** The account needs nothing more: the screen moves on. */
data object EmptyState : LoginViewState()

/** A non-voicing user's other choice (by phone): as [EmptyState], nothing more to ask; the screen moves on. */
data object IdleState : LoginViewState()

/** The hearing profile is being saved. */
data object ProgressState : LoginViewState()

/** Asks whether the user voices; hearingState is the profile chosen before. */
data class CodeInputState(
    val provider: AuthProvider,
    val hearingState: AccountState,
    val error: String? = null,
) : LoginViewState()

/** The hearing profile choices of the sign-in screen. */
enum class AccountState { Deaf, HardOfHearing, Hearing }

/** A dialog over the sign-in screen, or none. */
sealed class LoginEvent

data object NoDialogState : LoginEvent()

/** The password rules met, counted in score. */
data class PasswordRules(
    val hasMinLength: Boolean = false,
    val hasLowercase: Boolean = false,
    val hasUppercase: Boolean = false,
    val hasSpecial: Boolean = false,
    val hasDigit: Boolean = false,
) {
    val score: Int get() = listOf(hasMinLength, hasLowercase, hasUppercase, hasSpecial, hasDigit).count { it }
}

enum class PasswordStrength { NONE, WEAK, MEDIUM, STRONG }

data class PasswordValidity(
    val strength: PasswordStrength = PasswordStrength.NONE,
    val rules: PasswordRules = PasswordRules(),
)
