/*
 * Email sign-in that keeps the password and passes email to SignInMethod.
 */
package app.account

import auth.SignInMethod
import account3.AuthProvider

class EmailSignIn(
    val password: String,
    email: String,
) : SignInMethod(AuthProvider.EMAIL, 3, email, null)
