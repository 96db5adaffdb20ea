/*
 * Hearing profile step state with provider, username and an optional error.
 */
package app.login.state

import account3.AuthProvider

data class HearingProfileState(
    val provider: AuthProvider,
    val username: String,
    val error: String? = null,
    override val isLoading: Boolean = false,
) : LoginViewState()
