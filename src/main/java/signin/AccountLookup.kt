package signin

import app.account.AccountAlreadyExists

/** The backend knows no account for this sign-in: the repository goes on with a sign-up. */
object AccountNotFound : AccountAlreadyExists("Account not found")

/** The backend could not be asked whether an account exists. */
object AccountLookupFailed : Exception("Account lookup failed")
