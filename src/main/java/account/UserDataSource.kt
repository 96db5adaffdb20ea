package account

import account3.Credits
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Data source for user operations in the Firestore.
 */
class UserDataSource {

    /**
     * Retrieves flow of a User entity for a specific user.
     * If the flow cannot be set up, waits two seconds and tries again.
     *
     * @param userId the identifier of the user.
     * @return a flow of the corresponding [Credits], or null if none is found.
     */
    suspend fun observeUser(userId: String): Flow<Credits?> =
        try {
            // Only errors thrown while building the flow reach the RuntimeException branch. Errors
            // during collection emit one null, and then the flow completes.
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(userId)
                .documentChanges()
                .map { it.toUserModel() }
                .catch { emit(null) }
        } catch (e: RuntimeException) {
            // Retries every two seconds by recursion, with no attempt limit.
            delay(2.seconds)
            observeUser(userId)
        }

    /**
     * Fetches a [Credits] from Firestore.
     *
     * @param userId the identifier of the user.
     * @return the corresponding [Credits], or null if none is found.
     */
    suspend fun fetchUser(userId: String): Credits? =
        suspendCancellableCoroutine { continuation ->
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(userId)
                .get()
                .addOnSuccessListener { documentSnapshot ->
                    continuation.resume(documentSnapshot.toUserModel())
                }.addOnFailureListener {
                    // A failed read ends the call with that error instead of returning null.
                    continuation.cancel(it)
                }
        }
}
