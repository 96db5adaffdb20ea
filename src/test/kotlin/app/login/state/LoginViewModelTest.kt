/*
 * Exercises LoginViewModel's steps: where a signed-in account lands, phone formatting for a chosen
 * country, the password step's kept input, and display name validation. Each call replaces
 * state.value, so every assertion reads the state produced by the call just before it.
 */
package app.login.state

import account3.Account
import account3.AccountStatus
import account3.AuthProvider
import app.account.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel2.ValidationPatterns

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * JUnit creates a new test class instance for each test method, so each test starts with a
     * fresh view model.
     */
    private val viewModel = LoginViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun aSignedInAccountGoesToTheStepItStillLacks() {
        // An account with a user name but no avaName goes to the username step. That step carries
        // the given display name and EMAIL as the provider.
        viewModel.handleAccount(Account(userName = "sam"), "Sam P")
        assertEquals(UsernameState("Sam P", null, AuthProvider.EMAIL, true), viewModel.state.value)

        // With avaName set but no hearing profile, the step moves to the hearing profile with the
        // user name.
        viewModel.handleAccount(Account(avaName = "Sam", userName = "sam"), null)
        assertEquals(HearingProfileState(AuthProvider.EMAIL, "sam"), viewModel.state.value)

        // With all three present nothing is missing, and the state becomes EmptyState.
        viewModel.handleAccount(Account(avaName = "Sam", userName = "sam", hearingProfile = AccountStatus.Deaf), null)
        assertEquals(EmptyState, viewModel.state.value)
    }

    @Test
    fun thePhoneStepFormatsTheNumberForTheChosenCountry() {
        viewModel.setCountry(Country("fr", "France", "france", "33"))
        // The spaces and leading zero of the national number are dropped and +33 is put in front,
        // giving +33612345678. Showing this step also switches the provider to PHONE_NUMBER.
        viewModel.showPhoneNumberInput("06 12 34 56 78", null, true)
        val state = viewModel.state.value as PhoneNumberState
        assertEquals("+33612345678", state.phoneNumber)
        assertEquals(AuthProvider.PHONE_NUMBER, viewModel.provider)

        // A number too short to format, such as 12, gives an empty phone number rather than a
        // partial one.
        viewModel.showPhoneNumberInput("12", null, false)
        assertEquals("", (viewModel.state.value as PhoneNumberState).phoneNumber)
    }

    @Test
    fun thePasswordStepKeepsTheEnteredPasswordUnlessCleared() {
        viewModel.isSubmitting = true
        viewModel.showPasswordScreen("secret1")
        // A null password keeps the earlier secret1 while the success message shows.
        viewModel.showPasswordScreen(null, showSuccess = "sent")
        val state = viewModel.state.value as PasswordState
        assertEquals("secret1", state.password)
        assertTrue(state.isSgnUp && state.isValidateEnabled)

        // An empty string, unlike null, clears the password, and validation is then disabled.
        viewModel.showPasswordScreen("", showError = "failed")
        assertFalse((viewModel.state.value as PasswordState).isValidateEnabled)
    }

    @Test
    fun displayNamesTakeLettersOfAnyScriptButNoSymbols() {
        // Accented letters, apostrophes, hyphens and spaces pass. A blank string and angle
        // brackets fail.
        assertTrue(ValidationPatterns.isValidDisplayName("José O'Neil-Ng"))
        assertFalse(ValidationPatterns.isValidDisplayName("   "))
        assertFalse(ValidationPatterns.isValidDisplayName("sam<script>"))
    }
}
