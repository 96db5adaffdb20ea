package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import app.settings.DownloadChecker

/**
 * Reads the download flag from the `analytics` data store.
 */
internal class DownloadStatusStore(private val context: Context) : DownloadChecker {

    private val Context.analyticsDataStore by preferencesDataStore("analytics")

    /**
     * A missing download flag reads as false, so downloads count as disabled until the flag is
     * written.
     */
    override suspend fun isDownloadEnabled() =
        context.analyticsDataStore.data.first()[DOWNLOAD] ?: false

    /** Sets the download flag once the install (the Download event) is tracked. */
    suspend fun updateDownloadStatus() {
        context.analyticsDataStore.edit { it[DOWNLOAD] = true }
    }

    private companion object {
        val DOWNLOAD = booleanPreferencesKey("download")
    }
}
