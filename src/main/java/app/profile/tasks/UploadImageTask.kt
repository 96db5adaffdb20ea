/*
 * Passes the possibly null Uri straight to avatarUploader.uploadAvatarUri without checking it.
 */
package app.profile.tasks

import android.net.Uri
import app.profile.ProfileViewModel

class UploadImageTask(
    private val viewModel: ProfileViewModel,
    private val uri: Uri?,
) {
    suspend fun run() {
        viewModel.avatarUploader.uploadAvatarUri(uri)
    }
}
