/*
 * Checks three preference stores on the Robolectric application context: read transcript ids, the
 * stored account and its transcript flag, and the list of recent spoken languages.
 */
package app.prefs

import android.content.Context
import account3.Account
import app.di3.LocaleProvider
import app.language.Language
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import errors.Empty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun readIdsAreKeptAndReturned() = runBlocking {
        val store = TranscriptReadStore(context)
        store.addReadId("room-1")
        store.addReadId("room-2")
        // Adding room-1 again keeps a single copy at its first position, so the list stays in
        // first-insertion order.
        store.addReadId("room-1")
        assertEquals(listOf("room-1", "room-2"), store.getReadIds())
    }

    @Test
    fun userStoreKeepsAccountAndFlags() = runBlocking {
        val user = UserPreferences(context, Json)
        // Before any account is saved, getAccount fails with the Empty error rather than
        // succeeding with null.
        assertEquals(Empty, user.getAccount().exceptionOrNull())
        val account = Account(avaId = "ava-1", avaName = "Ann", userName = "ann")
        user.setAccount(account)
        user.setSaveTranscript(true)
        assertEquals(account, user.getAccount().getOrNull())
        // getAccountName returns the avaId, not the avaName Ann.
        assertEquals("ava-1", user.getAccountName())
        assertTrue(user.getSaveTranscript())
    }

    @Test
    fun recentLanguagesMoveReaddedToTopAndKeepThree() = runBlocking {
        val settings = SettingsRepository(context, LocaleProvider(context), Json)
        // Each code must match an entry of Language.getAllLanguages, or first throws.
        val (de, fr, es, it) = listOf("de-DE", "fr-FR", "es-ES", "it-IT").map { code ->
            Language.getAllLanguages().first { it.code == code }
        }
        listOf(es, de, fr, it, de).forEach { settings.addRecentSpokenLanguage(it) }
        // Newest first, capped at three: es; de,es; fr,de,es; it,fr,de (es drops out); then
        // re-adding de moves it to the front, giving de,it,fr.
        assertEquals(listOf(de, it, fr), settings.getRecentSpokenLanguages())
    }
}
