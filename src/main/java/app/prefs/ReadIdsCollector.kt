package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/** Adds [id] to the stored set of read transcript ids. */
internal class ReadIdsCollector(private val owner: TranscriptReadStore, private val id: String) :
    suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) {
        // Reads the stored ids through the owner, not from prefs. An id already present leaves the
        // set unchanged.
        prefs[owner.readIdsKey] = (owner.getReadIds() + id).toSet()
    }
}
