/*
 * Phone sign-in that keeps verification data and passes phoneNumber up to SignInMethod.
 */
package app.account

import auth.SignInMethod
import account3.AuthProvider

class PhoneSignIn(
    val phoneNumber: String,
    val verificationId: String,
    val verified: Boolean,
) : SignInMethod(AuthProvider.PHONE_NUMBER, 3, phoneNumber, null)
