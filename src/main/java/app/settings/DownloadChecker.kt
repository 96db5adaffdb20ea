package app.settings

/**
 * Tells whether downloads are enabled (app.prefs.DownloadStatusStore).
 */
interface DownloadChecker {
    suspend fun isDownloadEnabled(): Boolean
}
