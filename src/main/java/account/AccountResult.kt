package account

import account3.AuthProvider
import auth.SignInMethod

/** A provider's sign-in result: its email and the display name it gives. */
class AccountResult(provider: AuthProvider, type: Int, email: String, name: String?) :
    SignInMethod(provider, type, email, name)
