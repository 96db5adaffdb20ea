/*
 * Casts both callback arguments before checking the index, so a name that is not a String or an
 * endpoint that is not an UpdateRequest throws on every index. Index 0 shows a message with them;
 * any other index saves the name through SaveNameTask.
 */
package app.profile.tasks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.ava.android.ui.profile.ProfileActivity
import app.profile.UpdateRequest

// Routes a two-argument profile screen callback, chosen by index, to the view model.
class ProfileTwoArgHandler(
    val activity: ProfileActivity,
    val index: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(name: Any?, endpoint: Any?): Any {
        val text = name as String
        val request = endpoint as UpdateRequest
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                // Both branches launch on viewModelScope's default context rather than
                // Dispatchers.IO.
                viewModel.viewModelScope.launch {
                    viewModel.showMessage(text, request)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    SaveNameTask(viewModel, text, request).run()
                }
            }
        }
        return Unit
    }
}
