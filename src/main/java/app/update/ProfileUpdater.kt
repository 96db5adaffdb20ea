/*
 * Validates one edited profile field and saves it, driving the edit input's state through the
 * state holder. updateProfile first shows the new value with no error, then checks it by field
 * kind; a failing check sets an error message and returns before any save. A user name goes to
 * updateSettings as the first argument, a display name as the second, and any other field sends
 * both as null.
 */
package app.update

import analytics.ProfileRepository
import android.content.Context
import app.profile.UpdateRequest
import app.viewmodel.ViewModelFactory
import me.ava.android.R
import viewmodel2.ValidationPatterns
import java.util.Locale
import java.util.regex.Pattern

class ProfileUpdater(
    private val context: Context,
    private val stateHolder: ViewModelFactory,
    profileRepository: ProfileRepository,
) {
    private val repository = profileRepository

    suspend fun updateProfile(newValue: String, field: UpdateRequest) {
        stateHolder.updateInput(newValue, null, true)

        val validatedValue: String?
        var displayName: String? = null

        when (field) {
            UpdateRequest.UserName -> {
                // Lowercasing with Locale.ROOT turns " Ava42 " into "ava42", which passes; the
                // pattern allows only ASCII letters and digits.
                val cleanedValue = newValue.trim().lowercase(Locale.ROOT)
                val isValid = Pattern.compile("^[a-zA-Z0-9]*$").matcher(cleanedValue).matches()

                // The pattern's * also matches an empty string, so emptiness needs its own check.
                if (cleanedValue.isEmpty() || !isValid) {
                    stateHolder.updateInput(newValue, context.getString(R.string.auth_error_invalid), false)
                    return
                }

                // The limit applies after trimming: 25 characters fail, 24 pass.
                if (cleanedValue.length > 24) {
                    stateHolder.updateInput(newValue, context.getString(R.string.auth_error_max_size), false)
                    return
                }
                validatedValue = cleanedValue
            }

            UpdateRequest.DisplayName -> {
                // A display name is only trimmed, so its case is kept.
                val cleanedValue = newValue.trim()
                val isValid = ValidationPatterns.isValidDisplayName(cleanedValue)

                if (!isValid) {
                    stateHolder.updateInput(newValue, context.getString(R.string.auth_error_invalid), false)
                    return
                }

                if (cleanedValue.length > 24) {
                    stateHolder.updateInput(newValue, context.getString(R.string.auth_error_max_size), false)
                    return
                }
                displayName = cleanedValue
                validatedValue = null
            }

            else -> {
                validatedValue = null
            }
        }

        val response = repository.updateSettings(validatedValue, displayName)
        response.onSuccess {
            stateHolder.finishEditing()
            // Only the field that was edited is non-null here, and the other is passed as null.
            stateHolder.setProfileNames(displayName, validatedValue)
        }

        if (response.isFailure) {
            stateHolder.updateInput(newValue, context.getString(R.string.error_auth_error_google_unable), false)
        }
    }
}
