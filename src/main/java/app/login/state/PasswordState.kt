/*
 * Password screen state; isSgnUp mirrors LoginViewModel.isSubmitting, and validity defaults to a
 * fresh PasswordValidity.
 */
package app.login.state

data class PasswordState(
    val email: String,
    val password: String,
    val isSgnUp: Boolean,
    val passwordValidity: PasswordValidity = PasswordValidity(),
    val showError: String? = null,
    val showSuccess: String? = null,
    val isValidateEnabled: Boolean,
    override val isLoading: Boolean = false,
) : LoginViewState()
