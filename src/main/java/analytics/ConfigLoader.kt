/*
 * Resolves the transcript preferences DataStore from the owner's cache and calls readIds() inside
 * one edit transaction.
 */
package analytics

import androidx.datastore.preferences.core.edit
import app.prefs.TranscriptReadStore

class ConfigLoader(val owner: UserRepository) {
    suspend fun load() {
        // Throws ClassCastException unless the cache is a TranscriptReadStore.
        val store = owner.cache as TranscriptReadStore
        val re = store.transcriptStore.getValue(store.context, TranscriptReadStore.delegatedProperties[0])
        re.edit {
            store.readIds()
        }
    }
}
