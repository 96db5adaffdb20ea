package domain

/**
 * The ids of the transcripts the user has read (app.prefs.TranscriptReadStore).
 */
interface RetryPolicy {
    suspend fun addReadId(id: String)

    suspend fun getReadIds(): List<String>
}
