/*
 * Phone screen state: number is the raw input, phoneNumber its E.164 form or empty.
 */
package app.login.state

data class PhoneNumberState(
    val number: String,
    val phoneNumber: String,
    val showError: String? = null,
    val isValidateEnabled: Boolean,
    override val isLoading: Boolean = false,
) : LoginViewState()
