/*
 * Turns one callback value from the profile screen into a view-model action picked by the fixed
 * index. Each branch first casts the value to the type its index expects, then mostly launches the
 * work in viewModelScope on Dispatchers.IO, so invoke returns before that work finishes. Index 2
 * acts on the calling thread instead, and index 3 launches on the scope's default context. A value
 * of the wrong type throws ClassCastException before anything launches; otherwise Unit is
 * returned.
 */
package app.profile.tasks

import account3.AccountStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.profile.ProfileActivity
import theme.ThemeSelection
import app.profile.UpdateRequest
import app.viewstate.ApiDomainViewState
import app.viewstate.AudioInputViewState
import app.viewstate.LanguageViewState
import profiling.HearingType
import app.viewstate.VoiceViewState

// Routes a single-argument profile screen callback, chosen by index, to the view model.
class ProfileEventHandler(
    val activity: ProfileActivity,
    val index: Int
) : (Any?) -> Any {

    /**
     * The index never changes, so one instance always takes the same branch; any index outside 0
     * to 12 falls to the final Int branch.
     */
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                val status = value as AccountStatus
                val viewModel = activity.viewModel
                // Launched rather than called, so a slow or failing setter neither blocks nor
                // throws into the screen callback.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.settings.setHearingProfile(status)
                }
            }

            1 -> {
                val domain = value as ApiDomainViewState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.settings.connect(domain, activity)
                }
            }

            2 -> {
                val destination = value as HearingType
                // Runs directly on the caller's thread with no coroutine, passing false as the
                // last argument.
                activity.linkHandler.value.openIdentification(activity, destination, false)
            }

            3 -> {
                val selectionMode = value as UpdateRequest
                val viewModel = activity.viewModel
                // No dispatcher is given, so this uses viewModelScope's default main-thread
                // context, and nothing suspends between reading the state and writing it back.
                viewModel.viewModelScope.launch {
                    val store = viewModel.sessionDeps.repository
                    val current = store.state.value
                    // Prefill the selection with the current text of the requested entry
                    val text = when (selectionMode.ordinal) {
                        // Ordinal 0 takes secondaryText and 1 takes primaryText; any further
                        // ordinal throws inside the coroutine, after invoke has already returned.
                        0 -> current.secondaryText
                        1 -> current.primaryText
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val selection = ThemeSelection(text, true, selectionMode, false, null)
                    // copy keeps every other field as read above and swaps in only the new
                    // selection.
                    store.mutableState.value = current.copy(selection = selection)
                }
            }

            4 -> {
                // The delete-account confirmation's button, given the user name it showed: the account
                // is deleted on the backend, then signed out on this device (onboarding opens).
                value as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // signOut2 runs only when deleteUser succeeds; a failed result leaves the
                    // sign-out uncalled.
                    viewModel.screen.timer.deleteUser().onSuccess { viewModel.signOut.signOut2(activity) }
                }
            }

            5 -> {
                val endpointInput = value as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.processString(endpointInput)
                }
            }

            6 -> {
                val request = value as VoiceViewState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.applyRecord(request)
                }
            }

            7 -> {
                // Needs a boxed Float: a Double such as 3.0, or an Int, fails this cast.
                val decibels = value as Float
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.settings.setVolume(decibels)
                }
            }

            8 -> {
                val enabled = value as Boolean
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Indices 8, 9 and 10 all take a Boolean and build a new task object on each
                    // call; only index 10 also hands its task the activity.
                    ToggleFlagTask(viewModel, enabled).run()
                }
            }

            9 -> {
                val enabled = value as Boolean
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SetFlagTask(viewModel, enabled).run()
                }
            }

            10 -> {
                val enabled = value as Boolean
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SetFlagWithPayloadTask(viewModel, enabled, activity).run()
                }
            }

            11 -> {
                val configuration = value as AudioInputViewState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.settings.selectAudioInput(configuration.name)
                }
            }

            12 -> {
                val languageOption = value as LanguageViewState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveInput(languageOption)
                }
            }

            else -> {
                // Reached by any index above 12 or below 0, for example 13; the value must be a
                // boxed Int.
                val selectedIndex = value as Int
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.applyIntSetting(selectedIndex)
                }
            }
        }
        return Unit
    }
}
