/*
 * Keeps the ids of read transcripts as a string set in a preferences store and returns them as a
 * list, which is empty when nothing is stored.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import domain.RetryPolicy

class TranscriptReadStore(
    private val context: Context
) : RetryPolicy {

    private val Context.transcriptStore by preferencesDataStore("transcripts")
    val readIdsKey = stringSetPreferencesKey("readIds")

    override suspend fun getReadIds(): List<String> =
        context.transcriptStore.data.first()[readIdsKey]?.toList() ?: emptyList()

    override suspend fun addReadId(id: String) {
        // The collector adds the id to the ids read back from this store, so adding an id twice
        // leaves the set unchanged.
        context.transcriptStore.edit(ReadIdsCollector(this, id))
    }

    companion object
}
