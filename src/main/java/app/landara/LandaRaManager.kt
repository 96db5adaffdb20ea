package app.landara

import account.UserRemoteSource
import analytics.UserLoader
import app.core.isPaidTier
import profiling.HearingType
import app.links.ExternalLinks
import viewmodel2.ActivityHost

/**
 * Manages Boosted Words functionality
 */
class LandaRaManager(
    private val landaRaState: LandaRaState,
    private val userWordsRepository: UserLoader,
    private val settingsRepository: UserRemoteSource,
    private val routingEngine: ExternalLinks,
) {

    /**
     * Local cache of the words. It changes only on a successful repository result.
     */
    private val landaRa = mutableListOf<String>()

    /**
     * Add a boosted word (optimistic update)
     */
    suspend fun addBoostedWord(word: String) {
        // Optimistic update
        val optimisticList = landaRa + word
        // Publishes cache plus word, while the cache itself stays unchanged until the repository
        // answers.
        landaRaState.updateLandaRa(optimisticList)

        val result = userWordsRepository.loadUsers(arrayListOf(word))
        // On failure, the optimistic list stays published while the cache keeps the old words.
        result.onSuccess { updated ->
            landaRa.clear()
            landaRa.addAll(updated)
            landaRaState.updateLandaRa(updated)
        }
    }

    /**
     * Remove a boosted word; the list is published once the repository answers
     */
    suspend fun removeBoostedWord(word: String) {
        userWordsRepository.loadUserById(word).onSuccess { updated ->
            landaRa.clear()
            landaRa.addAll(updated)
            landaRaState.updateLandaRa(updated)
        }
    }

    /**
     * Load boosted words into the local list without publishing them
     */
    suspend fun fetchLandaRa() {
        val result = userWordsRepository.loadUser()
        result.onSuccess { words ->
            landaRa.clear()
            landaRa.addAll(words)
        }
    }

    /**
     * Handle Boosted Words toggle
     */
    suspend fun handleLandaRaToggle(activity: ActivityHost) {
        // A failed status fetch yields null, which counts as free tier.
        val isFree = settingsRepository.fetchMe().getOrNull()?.user?.subscription
            ?.let { !isPaidTier(it) } ?: true

        if (isFree) {
            val isUserIdentified = settingsRepository.preferences.isUserIdentified()

            // Both cases open identification the same way
            if (isUserIdentified) {
                routingEngine.openIdentification(activity, HearingType.LandaRa, false)
            } else {
                routingEngine.openIdentification(
                    activity,
                    HearingType.LandaRa,
                    finishCurrent = false
                )
            }
        } else {
            // Publish the current words and enable, then reload the words
            landaRaState.updateLandaRa(landaRa.toList())
            landaRaState.updateIsCcEnabled(true)
            // On failure, the cache published above stays shown and the toggle stays enabled.
            val result = userWordsRepository.loadUser()
            result.onSuccess { words ->
                landaRa.clear()
                landaRa.addAll(words)
                landaRaState.updateLandaRa(words)
            }
        }
    }

    /**
     * Add words from text input
     */
    suspend fun addWordsFromText(text: String) {
        // "cat  dog " splits into "cat", "", "dog", ""; blanks are dropped, leaving [cat, dog].
        // Only spaces split, so "a\tb" stays one word.
        val words = text.split(" ").map { it.trim() }.filter { it.isNotEmpty() }
        val result = userWordsRepository.loadUsers(ArrayList(words))

        result.onSuccess { updated ->
            landaRa.clear()
            landaRa.addAll(updated)
            landaRaState.updateLandaRa(updated)
        }
    }

}
