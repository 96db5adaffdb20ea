/*
 * Uploads a picked image as the user's avatar or resets it, reporting progress through the state
 * holder's loading flag and photo. uploadAvatarUri reads the URI's stream, decodes it, re-encodes
 * it as PNG and sends the bytes under the account name. resetAvatar clears the photo on the server
 * and copies the returned account into preferences. uploadAvatarUri only ever clears the loading
 * flag, on each early exit and each result, while resetAvatar sets it itself before calling the
 * repository.
 */
package app.update

import analytics.ProfileRepository
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.prefs.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.ViewModelFactory
import java.io.ByteArrayOutputStream

class AvatarUploader(
    val context: Context,
    private val stateHolder: ViewModelFactory,
    savedState: ProfileRepository,
) {
    private val repository = savedState

    suspend fun uploadAvatarUri(uri: Uri?) {
        // The account id becomes the upload file name; without it, or without a URI, loading is
        // cleared and nothing is uploaded.
        val userId = (repository.dispatchers as UserPreferences).getAccountName()
        if (uri == null || userId == null) {
            stateHolder.setLoading(false)
            return
        }

        // A null stream skips decoding and goes to the else branch, which only clears loading.
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream != null) {
            // Since use is inline, the return on a failed decode leaves the whole function, and
            // use still closes the stream first.
            inputStream.use {
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap == null) {
                    stateHolder.setLoading(false)
                    return
                }
                val outputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect; the format matches the
                // ".png" name passed to uploadAvatar.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                val response = repository.uploadAvatar("$userId.png", outputStream.toByteArray())

                // On success the photo from the account the server returns replaces the one shown.
                response.onSuccess { account ->
                    stateHolder.setUserPhoto(account.userPhoto)
                    stateHolder.setLoading(false)
                }

                if (response.isFailure) {
                    stateHolder.setLoading(false)
                    // The loading flag is cleared before switching to the main dispatcher to run
                    // ShowToastLambda.
                    withContext(
                        Dispatchers.Main,
                        ShowToastLambda(
                            this, null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        } else {
            stateHolder.setLoading(false)
        }
    }

    suspend fun resetAvatar() {
        stateHolder.setLoading(true)

        // Loading is set before this call so it covers the whole server round trip.
        val response = repository.profileDao.clearUserPhoto()

        // Preferences get a null picture and the whole returned account before the state holder
        // drops its photo, so both hold the same state when loading ends.
        response.onSuccess { account ->
            repository.dispatchers.setProfilePicture(null)
            repository.dispatchers.setAccount(account)
            stateHolder.setUserPhoto(null)
            stateHolder.setLoading(false)
        }

        // A failed reset takes the same path as a failed upload: loading is cleared, then
        // ShowToastLambda runs on the main dispatcher.
        if (response.isFailure) {
            stateHolder.setLoading(false)
            withContext(
                Dispatchers.Main,
                ShowToastLambda(
                    this, null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
