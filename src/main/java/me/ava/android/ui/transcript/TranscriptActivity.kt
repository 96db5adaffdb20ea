/*
 * Reads the transcript id from the intent, loads the transcript in a LaunchedEffect and renders
 * TranscriptScreen.Transcript from the view model's state. A title edit launches ProfileSaveAction
 * on IO with the same id, and the close callback finishes the activity. Implementing
 * AndroidScopeComponent lets Koin resolve activity-scoped definitions from this activity's scope.
 */
package me.ava.android.ui.transcript

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import app.sizes.AppDimens
import app.transcript.TranscriptLoadEffect
import app.transcript.TranscriptViewModel
import app.transcript.ui.TranscriptScreen
import app.ui.compose.ProfileSaveAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import viewmodel2.ActivityHost

/**
 * One saved transcript (the list opens it with its id in the extra KEY_TRANSCRIPT_ID). Owns the
 * Koin scope that the transcript screen's definitions live in.
 */
class TranscriptActivity : ActivityHost(), AndroidScopeComponent {
    /**
     * activityScope creates a Koin scope that is tied to this activity and closed with it.
     */
    override val scope: Scope by activityScope()

    val viewModel: TranscriptViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id rather than null, and that id is passed as it is to
        // both the load and the save.
        val transcriptId = intent.getStringExtra(KEY_TRANSCRIPT_ID).orEmpty()
        setContent {
            AppDimens.Theme {
                // Keyed on Unit, the load runs when this content enters composition and not again
                // on recomposition.
                LaunchedEffect(Unit, TranscriptLoadEffect(this, transcriptId))
                // The state is read fresh on every recomposition; the second argument saves a
                // title and the third closes the screen.
                TranscriptScreen.Transcript(viewModel.state.collectAsState().value, { title ->
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ProfileSaveAction(viewModel, transcriptId, title))
                }, ::finish)
            }
        }
    }

    companion object {
        const val KEY_TRANSCRIPT_ID = "KEY_TRANSCRIPT_ID"

        fun viewModelOf(activity: TranscriptActivity) = activity.viewModel
    }
}
