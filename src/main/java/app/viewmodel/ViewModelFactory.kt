package app.viewmodel

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme.ThemeSelection

/** What the profile screen shows: the user name (primary) and display name (secondary), photo, plan, the name editor and whether the settings sheet is open. */
data class ProfileScreenState(
    val primaryText: String = "",
    val secondaryText: String = "",
    val userPhoto: String? = null,
    val subscriptionName: String = "",
    val isLoading: Boolean = false,
    val selection: ThemeSelection? = null,
    val editing: Boolean = false,
)

/** The profile screen's state holder. */
class ViewModelFactory(val context: Context) {
    val mutableState = MutableStateFlow(ProfileScreenState())
    val state: StateFlow<ProfileScreenState> = mutableState

    fun setLoading(loading: Boolean) {
        mutableState.value = state.value.copy(isLoading = loading)
    }

    fun setUserPhoto(photo: String?) {
        mutableState.value = state.value.copy(userPhoto = photo)
    }

    /** Shows the edited text with its error; does nothing while no name is being edited. */
    fun updateInput(text: String, error: String?, loading: Boolean) {
        val selection = state.value.selection ?: return
        mutableState.value = state.value.copy(selection = selection.copy(text = text, error = error, isLoading = loading))
    }

    /** Opens or closes the settings sheet. */
    fun setEditing(editing: Boolean) {
        mutableState.value = state.value.copy(editing = editing)
    }

    fun finishEditing() {
        mutableState.value = state.value.copy(selection = null)
    }

    /** A null name keeps the one shown. */
    fun setProfileNames(displayName: String?, userName: String?) {
        val current = state.value
        mutableState.value = current.copy(
            primaryText = userName ?: current.primaryText,
            secondaryText = displayName ?: current.secondaryText,
        )
    }
}
