/*
 * Checks UserLoader over UserPreferences. With no account stored, loadUser fails with Empty. After
 * an account is set, loadUsers stores a word list and loadUser reads it back. loadUserById then
 * removes one word and returns what remains, and later reads show that removal.
 */
package analytics

import account.LandaRaDataSource
import account3.Account
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import errors.Empty
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserLoaderTest {

    @Test
    fun boostedWordsAreAddedReadAndRemovedForTheSignedInAccount() = onIo {
        val prefs = UserPreferences(RuntimeEnvironment.getApplication(), Json)
        val loader = UserLoader(prefs, LandaRaDataSource())
        // No account has been set yet, so the failure is expected to be exactly the Empty object.
        assertEquals(Empty, loader.loadUser().exceptionOrNull())

        prefs.setAccount(Account(avaId = "ava-1", avaName = "ava-name-1"))
        loader.loadUsers(arrayListOf("alpha", "beta")).getOrThrow()
        assertEquals(listOf("alpha", "beta"), loader.loadUser().getOrThrow())
        // Removing "alpha" from ["alpha", "beta"] returns the remaining ["beta"], and the next
        // read confirms the removal was stored.
        assertEquals(listOf("beta"), loader.loadUserById("alpha").getOrThrow())
        assertEquals(listOf("beta"), loader.loadUser().getOrThrow())
    }
}
