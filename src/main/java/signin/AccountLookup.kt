package signin

/** The backend knows no account for this sign-in. */
object AccountNotFound : Exception("Account not found")

/** The backend could not be asked whether an account exists. */
object AccountLookupFailed : Exception("Account lookup failed")
