/*
 * Renders the transcripts list from the store's state flow and turns every user action into a job
 * on the view model's scope on IO. onCreate registers the result launcher first, then starts the
 * load and observe jobs, then sets the content. The launcher is handed to OpenTranscriptActivity
 * when an item is opened, and whatever result comes back, cancelled or not, runs ConnectJob. Some
 * callbacks pass an object straight in as the coroutine block, while others wrap a job's run call.
 */
package me.ava.android.ui.transcripts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import app.sizes.AppDimens
import app.transcripts.AwaitLoadAction
import app.transcripts.ConnectJob
import app.transcripts.LoadTranscriptsJob
import app.transcripts.ObserveJob
import app.transcripts.OpenTranscriptActivity
import app.transcripts.ReloadJob
import app.transcripts.RestartSyncJob
import app.transcripts.SelectAllItems
import app.transcripts.StartRecordingJob
import app.transcripts.StopRecordingJob
import app.transcripts.ToggleAllItems
import app.transcripts.TranscriptsCallback
import app.transcripts.TranscriptsEventHandler
import app.transcripts.TranscriptsScreen
import app.transcripts.TranscriptsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import viewmodel2.ActivityHost

/**
 * The saved transcripts list; ExternalLinks.openTranscripts starts it for a result (request code 3243).
 * Owns the Koin scope that the list's definitions live in. An opened transcript comes back marked
 * read, so the list's first page is fetched again when it closes.
 */
class TranscriptsActivity : ActivityHost(), AndroidScopeComponent {
    /**
     * Koin resolves the list's activity-scoped definitions from this scope, which closes with the
     * activity.
     */
    override val scope: Scope by activityScope()

    val viewModel: TranscriptsViewModel by viewModel()

    /**
     * The handler is created with the activity instance and lives only as long as it.
     */
    val eventHandler = TranscriptsEventHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires registering for a result before the activity is started, which is why
        // this happens in onCreate. The result's contents are ignored.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            launchJob { ConnectJob(viewModel).run() }
        }
        // The load and observe jobs are separate coroutines, so neither waits for the other and
        // their order of running is not fixed.
        launchJob { LoadTranscriptsJob(viewModel).run() }
        launchJob { ObserveJob(viewModel).run() }
        setContent {
            AppDimens.Theme {
                // The four TranscriptsCallback instances differ only in their number and are
                // passed in the order 3, 0, 1, 2.
                TranscriptsScreen(
                    viewModel.store.stateFlow.collectAsState().value,
                    TranscriptsCallback(this, 3),
                    TranscriptsCallback(this, 0),
                    TranscriptsCallback(this, 1),
                    TranscriptsCallback(this, 2),
                    { launchJob(SelectAllItems(viewModel)) },
                    { launchJob(ToggleAllItems(viewModel)) },
                    { launchJob { StartRecordingJob(viewModel).run() } },
                    { launchJob { StopRecordingJob(viewModel).run() } },
                    { launchJob(AwaitLoadAction(viewModel)) },
                    { item -> launchJob(OpenTranscriptActivity(viewModel, this, launcher, item)) },
                    { launchJob { ReloadJob(viewModel).run() } },
                    { launchJob { RestartSyncJob(viewModel).run() } },
                )
            }
        }
    }

    /**
     * Jobs outlive rotation because they run on the view model's scope, and they are cancelled
     * when that view model is cleared.
     */
    private fun launchJob(block: suspend CoroutineScope.() -> Unit) {
        viewModel.viewModelScope.launch(Dispatchers.IO, block = block)
    }
}
