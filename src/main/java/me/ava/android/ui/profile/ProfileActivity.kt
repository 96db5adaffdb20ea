package me.ava.android.ui.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.links.ExternalLinks
import app.profile.ProfileViewModel
import app.profile.tasks.UploadImageTask
import app.ui.compose2.ProfileScreenPart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ActivityHost

/** The profile screen: the avatar, the names, the plan and the settings sheet. */
class ProfileActivity : ActivityHost() {

    val viewModel: ProfileViewModel by viewModel()

    /** Opens the identification screen from the hearing profile row. */
    val linkHandler: Lazy<ExternalLinks> = inject()

    /** The image picker's result, uploaded as the avatar (a cancelled pick clears the loading flag). */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                UploadImageTask(viewModel, result.data?.data).run()
            }
        }
        setContent {
            ProfileScreenPart(this, 3)()
        }
    }

    fun profileViewModel(): ProfileViewModel = viewModel
}
