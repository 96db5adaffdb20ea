package account

import app.util3.CrashlyticsLogger
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Data source for managing boosted words using Firebase Firestore.
 *
 * Provides methods to save, fetch, remove, and add boosted words for a specific transcript.
 */
class LandaRaDataSource {
    /**
     * Saves a list of boosted transcript words to the database.
     *
     * @param transcriptUid the unique identifier of the transcript document.
     * @param landaRa the list of boosted transcript words to be saved.
     * @return the saved boosted transcript words, or the failure that occurred.
     */
    fun saveLandaRa(transcriptUid: String, landaRa: List<String>): Result<List<String>> {
        // Any Throwable is logged and returned as a failure, never rethrown.
        return try {
            val transcriptRef = FirebaseFirestore.getInstance()
                .collection("transcript-boost")
                .document(transcriptUid)

            // Every save sends an empty "decrease" list; only "increase" holds the words passed
            // in.
            val transcriptBoostModel = mapOf(
                "firebaseUID" to FirebaseAuth.getInstance().uid,
                "increase" to landaRa,
                "decrease" to emptyList<String>()
            )

            transcriptRef.set(transcriptBoostModel)

            // Success hands back the input list as given, without reading anything back.
            Result.success(landaRa)
        } catch (e: Throwable) {
            CrashlyticsLogger.logRecord(
                "FireStoreLandaRaDataSource",
                "Error create boosted words: ${e.message}",
                null
            )
            Result.failure(e)
        }
    }

    /**
     * Fetches the list of boosted transcript words from the database.
     * On a Firestore error an empty boosted words document is written.
     *
     * @param transcriptUid the unique identifier of the transcript document.
     * @return the boosted transcript words, or the failure that occurred.
     */
    suspend fun fetchLandaRa(transcriptUid: String): Result<List<String>> {
        return try {
            // A document that yields no boost model resolves as an empty list, not a failure.
            suspendCancellableCoroutine<Result<List<String>>> { continuation ->
                FirebaseFirestore.getInstance()
                    .collection("transcript-boost")
                    .document(transcriptUid)
                    .get()
                    .addOnSuccessListener { documentSnapshot ->
                        documentSnapshot.toBoostedTranscriptModel()?.let { boostModel ->
                            continuation.resume(Result.success(boostModel.boosts))
                        } ?: continuation.resume(Result.success(emptyList()))
                    }.addOnFailureListener { exception ->
                        if (exception is FirebaseFirestoreException) {
                            saveLandaRa(transcriptUid, emptyList())
                        } else continuation.resumeWithException(exception)
                    }
            }
        } catch (e: Throwable) {
            // For an FirebaseFirestoreException error an empty list is saved, yet the caller still receives the
            // failure.
            if (e is FirebaseFirestoreException) {
                saveLandaRa(transcriptUid, emptyList())
            }
            Result.failure(e)
        }
    }

    /**
     * Removes a specific boosted transcript word from the list and updates the database.
     *
     * @param transcriptUid the unique identifier of the transcript document.
     * @param boostedWord the boosted transcript word to be removed.
     * @return the updated list of boosted transcript words, or the failure that occurred.
     */
    suspend fun removeBoostedWord(transcriptUid: String, boostedWord: String): Result<List<String>> {
        // Every entry equal to boostedWord is dropped. If the word is absent, the unchanged list
        // is still saved. If the fetch fails, nothing is saved.
        return fetchLandaRa(transcriptUid).fold(
            onSuccess = { landaRa ->
                val newLandaRa = landaRa
                    .filter { it != boostedWord }
                saveLandaRa(transcriptUid, newLandaRa)
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Adds new boosted transcript words to the existing list and updates the database.
     *
     * @param transcriptUid the unique identifier of the transcript document.
     * @param landaRa the list of boosted transcript words to be added.
     * @return the updated list of boosted transcript words, or the failure that occurred.
     */
    suspend fun addLandaRa(transcriptUid: String, landaRa: List<String>): Result<List<String>> {
        // Words already present are appended again, so duplicates build up. Example: existing
        // ["a"] plus ["a","b"] saves ["a","a","b"]. A failed fetch skips the save.
        return fetchLandaRa(transcriptUid).fold(
            onSuccess = { existingWords ->
                val newLandaRa = (existingWords + landaRa).toList()
                saveLandaRa(transcriptUid, newLandaRa)
            },
            onFailure = { Result.failure(it) }
        )
    }
}
