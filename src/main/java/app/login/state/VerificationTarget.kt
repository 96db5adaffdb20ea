package app.login.state

/** Where a verification code was sent (an e-mail address or a phone number), as shown to the user. */
data class VerificationTarget(val label: String)
