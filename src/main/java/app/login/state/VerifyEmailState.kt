package app.login.state

import account3.AuthProvider

/**
 * Overrides isLightBackground, defaulting to true, unlike the other states here.
 */
data class VerifyEmailState(
    val email: String,
    val provider: AuthProvider,
    val apps: List<String>,
    override val isLightBackground: Boolean = true,
) : LoginViewState()
