/*
 * Keeps the app's user settings as typed key–value pairs in one preferences DataStore file named
 * "settings", shared by every instance that uses the same files directory through a locked map in
 * the companion. Each getter takes one snapshot of the stored preferences and falls back to a
 * default when its key is absent. Each setter writes one key in its own edit transaction. Enums
 * are stored as a name or int value and mapped back on read, and recent spoken languages are kept
 * as a JSON array of serialized Language values.
 */
package app.prefs

import app.device.AudioMode
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di3.LocaleProvider
import app.language.Language
import app.model.AudioSourceInput
import app.model.ProfanityFilter
import app.settings.SettingsReader
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.builtins.ListSerializer

class SettingsRepository(private val context: Context, private val environment: LocaleProvider, private val json: Json) :
  SettingsReader {

  // DataStore allows one store a file in a process: every instance on this app's files shares it
  private val Context.settingsDataStore
    get() = synchronized(stores) { stores.getOrPut(filesDir.path) { PreferenceDataStoreFactory.create { preferencesDataStoreFile("settings") } } }

  /**
   * Returns the same shared store the other methods use for that context's files directory, so
   * writes made through it are seen by this class's getters.
   */
  internal fun getSettingsDataStore(context: Context): DataStore<Preferences> = context.settingsDataStore

  suspend fun addRecentSpokenLanguage(language: Language) {
    getRecentSpokenLanguages().toMutableList().apply {
      add(0, language)
      // distinct keeps the first occurrence, so re-adding a language moves it to the front instead
      // of duplicating it: with [fr, de, es] stored, adding de gives [de, fr, es] and adding it
      // gives [it, de, fr]. With nothing stored, the list read is the current spoken language, so
      // adding fr with spoken language en saves [fr, en].
      val recentSpokenLanguages = distinct().take(MAX_RECENT_SPOKEN_LANGUAGES)
      context.settingsDataStore.edit { dataStore ->
        dataStore[RECENT_SPOKEN_LANGUAGES] = json.encodeToString(ListSerializer(Language.serializer()), recentSpokenLanguages)
      }
    }
  }

  suspend fun getFontSize(): Float = readSettings()[FONT_SIZE] ?: DEFAULT_FONT_SIZE

  suspend fun getProfanityFilter(): ProfanityFilter = ProfanityFilter.fromValue(readSettings()[PROFANITY_FILTER])

  suspend fun getRecentSpokenLanguages(): List<Language> {
    val settings = readSettings()
    return try {
      val list: List<Language> =
        json.parseToJsonElement(settings[RECENT_SPOKEN_LANGUAGES] ?: "[]").jsonArray.mapNotNull { element ->
          // An entry that no longer decodes, e.g. an unknown language, is skipped and the rest kept.
          try {
            json.decodeFromJsonElement(Language.serializer(), element)
          } catch (e: IllegalArgumentException) {
            null
          }
        }
      // When nothing is stored or no entry decodes, the current spoken language stands in as the
      // only recent language.
      list.ifEmpty { listOf(getSpokenLanguage()) }
    } catch (e: IllegalArgumentException) {
      // A stored value that is not valid JSON, or is JSON but not an array, ends here and yields
      // an empty list without the spoken-language fallback.
      emptyList()
    }
  }

  // read the full settings of the app and return a map with all settings and their value
  private suspend fun readSettings() = context.settingsDataStore.data.first()

  suspend fun getBackendUrl() = readSettings()[BACKEND_URL] ?: DEFAULT_BACKEND_URL

  suspend fun getSpokenLanguage(): Language {
    // the complete list of languages
    val languages = Language.getAllLanguages()
    val code = readSettings()[SPOKEN_LANGUAGE]
    // Tries the stored code exactly, then the device locale tag compared case-insensitively with
    // each code, then the default language. A stored code that matches no current language falls
    // through to the locale.
    return languages.find { it.code == code }
      ?: environment.localeTag().lowercase().let { localeTag -> languages.find { it.code.lowercase() == localeTag } }
      ?: Language.defaultLanguage
  }

  suspend fun isDarkTheme() = readSettings()[DARK_THEME] ?: false

  suspend fun isSoundDetectionEnabled() = readSettings()[SOUND_DETECTION_ENABLED] ?: true

  /**
   * The stored value is the constant's name as written by setAudioSourceInput. A name that matches
   * no constant makes enumValueOf throw instead of falling back to the default.
   */
  suspend fun getAudioSourceInput(): AudioSourceInput =
    readSettings()[AUDIO_SOURCE_INPUT]?.let { enumValueOf<AudioSourceInput>(it) }
      ?: AudioSourceInput.DEFAULT

  suspend fun isSpeakerIdFirstUsed() = readSettings()[SPEAKER_ID_FIRST_USED] ?: false

  suspend fun setSpeakerIdFirstUsed() {
    // Only clearState resets this flag to its default of false.
    context.settingsDataStore.edit { it[SPEAKER_ID_FIRST_USED] = true }
  }

  suspend fun setSpokenLanguage(language: Language) {
    context.settingsDataStore.edit { it[SPOKEN_LANGUAGE] = language.code }
  }

  suspend fun setVolume(volume: Float) {
    context.settingsDataStore.edit { it[VOLUME] = volume }
  }

  suspend fun getVolume() = readSettings()[VOLUME] ?: DEFAULT_VOLUME

  suspend fun isEchoCancellationEnabled() = readSettings()[ECHO_CANCELLATION] ?: false

  suspend fun setEchoCancellationEnabled(enabled: Boolean) {
    context.settingsDataStore.edit { it[ECHO_CANCELLATION] = enabled }
  }

  suspend fun getAudioMode(): AudioMode = AudioMode.fromValue(readSettings()[AUDIO_MODE])

  suspend fun setAudioMode(mode: AudioMode) {
    context.settingsDataStore.edit { it[AUDIO_MODE] = mode.value }
  }

  suspend fun setAudioSourceInput(input: AudioSourceInput) {
    context.settingsDataStore.edit { it[AUDIO_SOURCE_INPUT] = input.name }
  }

  suspend fun setSoundDetectionEnabled(enabled: Boolean) {
    context.settingsDataStore.edit { it[SOUND_DETECTION_ENABLED] = enabled }
  }

  suspend fun setApiDomain(url: String) {
    context.settingsDataStore.edit { it[BACKEND_URL] = url }
  }

  /** Drops every stored setting, so each reads its default again. */
  suspend fun clearState() {
    // After clearing, the recent-language list reads as just the spoken language resolved from the
    // locale or the default.
    context.settingsDataStore.edit { it.clear() }
  }

  private companion object {
    const val MAX_RECENT_SPOKEN_LANGUAGES = 3
    const val DEFAULT_FONT_SIZE = 1.0f
    const val DEFAULT_BACKEND_URL = "https://api-production.service.example"
    /**
     * One store per files-directory path, read and filled only inside the settingsDataStore getter
     * under a lock on this map.
     */
    val stores = HashMap<String, DataStore<Preferences>>()
    const val DEFAULT_VOLUME = 1f

    /**
     * These key strings are what the file holds. Renaming one leaves earlier saved values under
     * the old key, so the getter returns its default.
     */
    val DARK_THEME = booleanPreferencesKey("darkTheme")
    val FONT_SIZE = floatPreferencesKey("fontSize")
    val SPOKEN_LANGUAGE = stringPreferencesKey("spokenLanguage")
    val RECENT_SPOKEN_LANGUAGES = stringPreferencesKey("recentSpokenLanguages")
    val BACKEND_URL = stringPreferencesKey("backendUrl")
    val AUDIO_SOURCE_INPUT = stringPreferencesKey("audioSourceInput")
    val SOUND_DETECTION_ENABLED = booleanPreferencesKey("soundDetectionEnabled")
    val PROFANITY_FILTER = intPreferencesKey("profanityFilter")
    val VOLUME = floatPreferencesKey("volume")
    val ECHO_CANCELLATION = booleanPreferencesKey("echoCancellation")
    val AUDIO_MODE = intPreferencesKey("audioMode")

    val SPEAKER_ID_FIRST_USED = booleanPreferencesKey("speakerIdFirsUsed")
  }
}
