package app.transcripts

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.search.SearchAllUseCase
import app.search.SearchLauncher
import app.search.SearchViewModel
import transcript.TranscriptStateHolder

/**
 * The saved transcripts list: its state ([store]), the pages and the search ([search]), the
 * save-transcripts flag ([sync]) and the deletion of the selected transcripts ([searchAll]).
 */
class TranscriptsViewModel(
    val store: TranscriptStateHolder,
    val search: SearchViewModel,
    val sync: SearchLauncher,
    val searchAll: SearchAllUseCase,
    val analytics: AnalyticsTracker,
    application: Application,
) : AndroidViewModel(application)
