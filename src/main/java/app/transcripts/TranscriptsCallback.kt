/*
 * Adapts one-argument UI callbacks for TranscriptsActivity, where kind decides how the untyped
 * argument is cast and handled. Kinds 0 to 2 launch a job on the view model's scope with
 * Dispatchers.IO and return at once; any other kind hands a ViewState to the activity's event
 * handler on the calling thread.
 */
package app.transcripts

import androidx.lifecycle.viewModelScope
import app.viewstate.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.transcripts.TranscriptsActivity
import transcript.TranscriptItemViewState

class TranscriptsCallback(val activity: TranscriptsActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Each cast is unchecked against kind, so a wrong argument type throws
                // ClassCastException here, before anything launches.
                val query = obj as String
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SearchJob(viewModel, query).run()
                }
            }

            1 -> {
                val item = obj as TranscriptItemViewState
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ToggleItemSelection(viewModel, item)(this)
                }
            }

            2 -> {
                val items = obj as List<*>
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdateItemsJob(viewModel, items).run()
                }
            }

            else -> {
                val state = obj as ViewState
                activity.eventHandler.handle(state, activity)
            }
        }
    }
}
