package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import account3.Account
import app.onboarding.Market
import app.rest.Subscription
import app.speech.model.Voice
import errors.Empty
import kotlinx.serialization.json.Json
import store.AccountStore
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

class UserPreferences(
    private val context: Context,
    private val decoder: Json
) : AccountStore {

    private val accountKey = stringPreferencesKey("account")
    private val subscriptionKey = stringPreferencesKey("subscription")
    private val profilePictureKey = stringPreferencesKey("profilePicture")
    private val saveTranscriptKey = booleanPreferencesKey("saveTranscript")
    private val voiceKey = stringPreferencesKey("voice")
    private val voicingKey = booleanPreferencesKey("voicing")
    /**
     * Public so collectors can rewrite it. Each count is kept as a string, for example 50 as "50".
     */
    val wordsPerConversationKey = stringSetPreferencesKey("numberOfWordsPerConversation")
    private val marketKey = stringPreferencesKey("market")
    private val userIdentifiedKey = booleanPreferencesKey("isUserIdentified")
    private val Context.dataStore by preferencesDataStore("user")

    /**
     * Each call reads its own snapshot, so two getters may see different stored states.
     */
    private suspend fun getPreferences() =
        context.dataStore.data.first()

    /** Fails with [Empty] when no account is stored or it can't be decoded. */
    suspend fun getAccount(): Result<Account> =
        try {
            val s = getPreferences()[accountKey]
            if (s == null) {
                Result.failure(Empty)
            } else {
                try {
                    Result.success(decoder.decodeFromString(Account.serializer(), s))
                } catch (_: Exception) {
                    // A value that can't be decoded reports Empty, the same as a missing value.
                    Result.failure(Empty)
                }
            }
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation is never turned into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    suspend fun getAccountName(): String? {
        val preferences = getPreferences()
        return try {
            // An empty JSON object stands in when no account is stored; its empty id reads as null
            decoder.decodeFromString(Account.serializer(), preferences[accountKey] ?: "{}").avaId.ifEmpty { null }
        } catch (_: Exception) {
            // Null whenever the stored or fallback JSON can't be decoded, so callers can't tell
            // these cases apart.
            null
        }
    }

    suspend fun isVoicing(): Boolean =
        getPreferences()[voicingKey] == true

    /** Whether typed messages are spoken, read back by isVoicing. */
    suspend fun setVoicing(voicing: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[voicingKey] = voicing
        }
    }

    suspend fun getProfilePicture(): String =
        getPreferences()[profilePictureKey] ?: ""

    suspend fun getWordsPerConversationSet(): Set<String> =
        getPreferences()[wordsPerConversationKey] ?: emptySet()

    /** Fails with [Empty] when no voice is stored or it can't be decoded. */
    suspend fun getVoice(): Result<Voice> =
        try {
            val s = getPreferences()[voiceKey]
            if (s == null) {
                Result.failure(Empty)
            } else {
                try {
                    Result.success(decoder.decodeFromString(Voice.serializer(), s))
                } catch (_: Exception) {
                    Result.failure(Empty)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    suspend fun getSaveTranscript(): Boolean =
        getPreferences()[saveTranscriptKey] ?: false

    suspend fun isUserIdentified(): Boolean =
        getPreferences()[userIdentifiedKey] ?: false

    /** Fails with [Empty] when no subscription is stored or it can't be decoded. */
    suspend fun getAvailableSubscription(): Result<Subscription> =
        try {
            val s = getPreferences()[subscriptionKey]
            if (s == null) {
                Result.failure(Empty)
            } else {
                try {
                    Result.success(decoder.decodeFromString(Subscription.serializer(), s))
                } catch (_: Exception) {
                    Result.failure(Empty)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    suspend fun getNumberOfWordsPerConversation(): List<Int> =
        getWordsPerConversationSet().map { it.toInt() }

    suspend fun getMarket(): Market? =
        getPreferences()[marketKey]?.let { value -> Market.entries.find { it.code == value } }

    /** The market the user's finished profiling form was for. */
    suspend fun setMarket(market: Market) {
        context.dataStore.edit { preferences ->
            preferences[marketKey] = market.code
        }
    }

    /** Forgets everything stored for the signed-in user (sign-out). */
    suspend fun clearUserPreferences() {
        context.dataStore.edit { it.clear() }
    }

    override suspend fun setAccount(account: Account) {
        context.dataStore.edit { preferences ->
            preferences[accountKey] = decoder.encodeToString(Account.serializer(), account)
        }
    }

    /** Drops all that is stored for the signed-in user (the local session). */
    suspend fun clear() {
        context.dataStore.edit { it.clear() }
    }

    /** A null picture removes the stored one. */
    suspend fun setProfilePicture(picture: String?) {
        context.dataStore.edit { preferences ->
            if (picture == null) preferences.remove(profilePictureKey) else preferences[profilePictureKey] = picture
        }
    }

    /** A null subscription removes the stored one. */
    suspend fun saveSubscription(subscription: Subscription?) {
        context.dataStore.edit { preferences ->
            if (subscription == null) preferences.remove(subscriptionKey)
            else preferences[subscriptionKey] = decoder.encodeToString(Subscription.serializer(), subscription)
        }
    }

    /** Called once the backend reports a subscription or trial: the user counts as identified. */
    suspend fun refreshAll() {
        context.dataStore.edit { preferences ->
            preferences[userIdentifiedKey] = true
        }
    }

    /** The voice chosen in the settings, read back by getVoice. */
    suspend fun saveSelectedVoice(voice: Voice) {
        context.dataStore.edit { preferences ->
            preferences[voiceKey] = decoder.encodeToString(Voice.serializer(), voice)
        }
    }

    suspend fun setSaveTranscript(save: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[saveTranscriptKey] = save
        }
    }

    companion object
}
