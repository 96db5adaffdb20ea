/*
 * Email verification state listing resolved apps; it overrides isLightBackground, which defaults
 * to true.
 */
package app.login.state

import account3.AuthProvider
import android.content.pm.ResolveInfo

data class VerifyEmailState(
    val email: String,
    val provider: AuthProvider,
    val apps: List<ResolveInfo>,
    override val isLightBackground: Boolean = true,
) : LoginViewState()
