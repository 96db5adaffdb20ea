/*
 * Username screen state, also carrying the provider chosen earlier in the login flow.
 */
package app.login.state

import account3.AuthProvider

data class UsernameState(
    val username: String,
    val showError: String? = null,
    val provider: AuthProvider,
    val isValidateEnabled: Boolean,
    override val isLoading: Boolean = false,
) : LoginViewState()
