package app.account

/** Why an email sign-in or sign-up was refused; the form shows one message or dialog for each. */
sealed class SignInError(message: String) : Exception(message)

object InvalidPassword : SignInError("Invalid password")

object VerificationRetryRequired : SignInError("Verification must be retried")

object VerificationRequired : SignInError("Verification required")

object UnknownError : SignInError("Unknown sign-in error")

/** A provider's sign-in was cancelled by the user. */
object SignInCancelled : Exception("Sign-in cancelled")

class UnknownSignInException(message: String? = null) : Exception(message)

class VerificationRequiredException(message: String? = null) : Exception(message)

class VerificationRetryException(message: String? = null) : Exception(message)

/** The backend has no account for the sign-in yet, so the provider's user signs up (signin.AccountNotFound). */
open class AccountAlreadyExists(message: String? = null) : Exception(message)

/** How the user chooses to verify: by email or by phone. */
enum class VerificationType(val value: String) {
    EMAIL("email"),
    PHONE("phone"),
}
