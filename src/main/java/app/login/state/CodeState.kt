/*
 * Code-entry screen state; LoginViewModel fills phoneNumber with the E.164 form.
 */
package app.login.state

data class CodeState(
    val code: String,
    val phoneNumber: String,
    val showError: String? = null,
    val isValidateEnabled: Boolean,
    override val isLoading: Boolean = false,
) : LoginViewState()
