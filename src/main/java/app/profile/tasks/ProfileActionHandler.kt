/*
 * Turns a case index fixed at construction into one profile-screen action, which runs each time
 * the handler is invoked. Every invoke reads the activity's view model afresh. It then either acts
 * at once on the calling thread, or launches a coroutine in viewModelScope, mostly on
 * Dispatchers.IO, that runs a task object or a view-model method. Launched work is cancelled when
 * the view model is cleared.
 */
package app.profile.tasks

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.links.ExternalLinks
import app.settings.setMutedState
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.github.drjacky.imagepicker.constant.ImageProvider
import me.ava.android.R
import me.ava.android.ui.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback such as a
 * click handler is expected.
 */
class ProfileActionHandler(
    private val activity: ProfileActivity,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel

        // Indices 0 through 19 are matched explicitly, and any other value, including negatives,
        // falls to the refresh task.
        when (caseIndex) {
            0 -> {
                val launcher = activity.resultLauncher
                val screenState = vm.sessionDeps.repository

                val mimeTypes = emptyArray<String>()
                val intent = Intent(activity, ImagePickerActivity::class.java).apply {
                    val bundle = Bundle()
                    // These extras ask for one gallery image, cropped to a square (crop_x and
                    // crop_y both 1) and capped at 200 by 200 pixels.
                    bundle.putSerializable("extra.image_provider", ImageProvider.GALLERY)
                    bundle.putStringArray("extra.mime_types", mimeTypes)
                    bundle.putBoolean("extra.crop_oval", false)
                    bundle.putBoolean("extra.crop_free_style", false)
                    bundle.putBoolean("extra.crop", true)
                    bundle.putBoolean("extra.multiple", false)
                    bundle.putFloat("extra.crop_x", 1f)
                    bundle.putFloat("extra.crop_y", 1f)
                    bundle.putSerializable("extra.output_format", null)
                    bundle.putInt("extra.max_width", 200)
                    bundle.putInt("extra.max_height", 200)
                    bundle.putBoolean("extra.keep_ratio", false)
                    putExtras(bundle)
                }

                // If resultLauncher is null, no picker opens, but the loading flag below is still
                // set.
                launcher?.launch(intent)

                // This is set right after launch returns, on the calling thread, before any picked
                // image comes back.
                screenState.setLoading(true)
            }

            1 -> {
                // No dispatcher is given, so this runs on viewModelScope's default, the main
                // dispatcher.
                vm.viewModelScope.launch {
                    ProfileLoadAction(vm).run()
                }
            }

            2 -> {
                // Runs on Dispatchers.IO, so handleActivity starts off the main thread even though
                // it receives the activity.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.handleActivity(activity)
                }
            }

            3 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.logoutRedirect(activity)
                }
            }

            4 -> {
                // Runs synchronously on the calling thread. Cases 4 and 6 differ only in enabled.
                setMutedState(vm.preferences, enabled = true)
            }

            5 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ProfileHostAction(vm, activity).run()
                }
            }

            6 -> {
                setMutedState(vm.preferences, enabled = false)
            }

            7 -> {
                // The URL is read from string resources at tap time, so it follows the current
                // configuration.
                val privacyUrl = activity.getString(R.string.privacy_policy_url)
                ExternalLinks.openUrl(activity, privacyUrl)
            }

            8 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ProfileProgressOff(vm).run()
                }
            }

            9 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ProfileLoadingOff(vm).run()
                }
            }

            10 -> {
                // This also runs on viewModelScope's main dispatcher, like case 1.
                vm.viewModelScope.launch {
                    ProfileRefreshAction(vm).run()
                }
            }

            11 -> {
                // Closes the voice picker in the settings state directly.
                vm.preferences.setVoicesLoaded(false)
            }

            12 -> {
                // Ends the screen directly without touching view-model state.
                activity.finish()
            }

            13 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    PassPayloadTask(vm, activity).run()
                }
            }

            14 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ToggleLoadingTask(vm).run()
                }
            }

            15 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ProfileShowToast(vm, activity).run()
                }
            }

            16 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    ProfileSyncAction(vm).run()
                }
            }

            17 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    OpenSubscriptionTask(vm, activity).run()
                }
            }

            18 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.openStoreListing(activity)
                }
            }

            // Runs the same PassPayloadTask as case 13.
            19 -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    PassPayloadTask(vm, activity).run()
                }
            }

            else -> {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    RefreshTask(vm).run()
                }
            }
        }
    }
}
