/*
 * Keeps an in-memory list of transcripts in step with a remote store, Firestore documents and a
 * local store of read ids. fetchWithRetry fills or extends the list from paged remote fetches and
 * marks each item read from the stored ids. getTranscript, markRead, updateTitle and delete then
 * read or patch that list by roomId. The list is shared mutable state, and markRead and
 * updateTitle only change entries already in it, so a fetch has to fill it first for them to have
 * an effect.
 */
package analytics

import account.RemoteUserStore
import app.language.Page
import app.serialization2.Transcript
import com.google.firebase.firestore.FirebaseFirestore
import app.prefs.UserPreferences
import app.prefs.TranscriptReadStore
import kotlinx.coroutines.CoroutineScope
import cache.PageCacheHandle

class UserRepository(
    private val userPreferences: UserPreferences,
    private val userRemoteDataSource: RemoteUserStore,
    private val readStore: TranscriptReadStore,
    private val scope: CoroutineScope
) : PageCacheHandle {

    /**
     * Replaced whole when a first page (empty transcriptId) arrives and appended to for later
     * pages. Entries are matched by roomId.
     */
    var transcripts = mutableListOf<Transcript>()

    suspend fun markRead(transcript: Transcript): Transcript {
        // The read id is stored before the cache is patched, so a transcript that is not in the
        // list still comes back read when a later fetch rebuilds it.
        readStore.addReadId(transcript.roomId)
        val updated = transcript.copy(isRead = true)
        // Update in-memory cache
        val index = transcripts.indexOfFirst { it.roomId == transcript.roomId }
        // When roomId is absent, index is -1 and the list is left unchanged, but the updated copy
        // is still returned.
        if (index >= 0) transcripts[index] = updated
        return updated
    }

    suspend fun getTranscript(transcriptId: String, fromCache: Boolean): Result<Transcript> =
        when {
            // The cache path never calls the network. A roomId that is not in the list gives an
            // IllegalArgumentException failure instead of falling back to the remote store.
            fromCache -> {
                transcripts.firstOrNull { it.roomId == transcriptId }?.let { Result.success(it) }
                    ?: Result.failure(IllegalArgumentException())
            }

            else -> {
                // A failed account lookup is passed through unchanged, and no remote call is made.
                userPreferences.getAccount().fold(
                    onSuccess = { account ->
                        userRemoteDataSource.fetchTranscript(account.avaId, transcriptId)
                    },
                    onFailure = { err -> Result.failure(err) }
                )
            }
        }

    suspend fun delete(transcript: Transcript) {
        userPreferences.getAccount().onSuccess { account ->
            val db = FirebaseFirestore.getInstance()
            // The remote document is only flagged as deleted and is not removed. Both listeners
            // ignore the outcome.
            db.collection("users")
                .document(account.avaId)
                .collection("routes").document(transcript.roomId)
                .update("deleted", true)
                .addOnSuccessListener {  }
                .addOnFailureListener{ }
            // Runs as soon as the update is queued, without waiting for Firestore. It removes by
            // equality, so if markRead has replaced the entry with an isRead=true copy, passing
            // the older object removes nothing.
            transcripts.remove(transcript)
        }
    }

    suspend fun updateTitle(transcript: Transcript, string: String) {
        userPreferences.getAccount().onSuccess { account ->
            val db = FirebaseFirestore.getInstance()
            db.collection("users")
                .document(account.avaId)
                .collection("routes").document(transcript.roomId)
                .update("title", string)
                .addOnSuccessListener {
                    // Update in-memory cache
                    val index = transcripts.indexOfFirst { it.roomId == transcript.roomId }
                    // The cache changes only after Firestore reports success. The new entry is
                    // copied from the transcript that was passed in, not from the cached one.
                    if (index >= 0) transcripts[index] = transcript.copy(_title = string)
                }
                .addOnFailureListener{ }
        }
    }

    suspend fun fetchWithRetry(transcriptId: String, page: Int, refresh: Boolean): Result<Page> =
        when {
            // Skips the network and wraps the whole cached list in one Page, with the other Page
            // fields left at their defaults.
            refresh -> Result.success(Page(items = transcripts))
            else ->
                userPreferences.getAccount().fold(
                    onSuccess = { account ->
                        val maxAttempts = 3
                        val result: Result<Page> = run retry@{
                            // Makes up to three calls in a row with no delay between them. The
                            // first success leaves the run block early. If all three fail, their
                            // own errors are dropped and a generic failure is returned.
                            repeat(maxAttempts) {
                                val attempt = userRemoteDataSource.fetchTranscripts(account.avaId, transcriptId, page)
                                if (attempt.isSuccess) return@retry attempt // success → stop retrying
                            }
                            Result.failure(Exception("Failed after $maxAttempts attempts"))
                        }

                        result.map { value ->
                            val readIds = readStore.getReadIds()

                            // The read flag comes from the locally stored read ids, so transcripts
                            // marked through markRead stay read after a refetch.
                            val remap = value.items.filterIsInstance<Transcript>().map { ticket ->
                                ticket.copy(
                                    isRead = ticket.roomId in readIds
                                )
                            }
                            // The paging fields are copied over, so only the items differ from the
                            // fetched page.
                            Page(
                                index = value.index,
                                nextIndex = value.nextIndex,
                                hasMore = value.hasMore,
                                items = remap
                            )
                        }.onSuccess {
                            // Update the cache with the latest page
                            if (transcriptId == "")
                                // An empty transcriptId counts as the first page and replaces the
                                // cache. Any other id appends the page's transcripts to it.
                                transcripts = it.items.filterIsInstance<Transcript>().toMutableList()
                            else
                                transcripts.addAll(it.items.filterIsInstance<Transcript>())
                        }
                    },
                    onFailure = { err -> Result.failure(err) }
                )
        }

    override fun clear() {
        // Clears the in-memory cache of transcripts at once, so it is empty when clear returns.
        transcripts.clear()
    }
}
