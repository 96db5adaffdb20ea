package account

import account3.Credits
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The boosted words of one transcript (the "increase" list of its transcript-boost document). */
class BoostedTranscriptModel(val boosts: List<String>)

/** The credits held in a user document; null when the document does not exist. */
fun DocumentSnapshot.toUserModel(): Credits? {
    if (!exists()) return null
    fun millis(field: String) = (get(field) as? Number)?.toLong() ?: 0L
    return Credits(millis("scribeTimeInMs"), millis("recurringPremiumTimeInMs"), millis("paidPremiumTimeInMs"))
}

fun DocumentSnapshot.toBoostedTranscriptModel(): BoostedTranscriptModel? {
    if (!exists()) return null
    return BoostedTranscriptModel((get("increase") as? List<*>)?.filterIsInstance<String>().orEmpty())
}

/** Every snapshot of the document, the current one first; a listener error ends the flow with it. */
fun DocumentReference.documentChanges(): Flow<DocumentSnapshot> = callbackFlow {
    val registration = addSnapshotListener { snapshot, error ->
        if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
    }
    awaitClose { registration.remove() }
}
