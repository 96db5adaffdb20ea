/*
 * Email entry screen state; here showError is a flag, not a message.
 */
package app.login.state

data class EmailState(
    val email: String,
    val showError: Boolean = false,
    val isValidateEnabled: Boolean,
    override val isLoading: Boolean = false,
) : LoginViewState()
