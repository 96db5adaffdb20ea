/*
 * Checks that ProfileUpdater refuses bad user names and display names before anything is saved. It
 * does this by putting an error into the screen state's selection while keeping the typed text.
 * For each case the holder's state is reset with a fresh selection for that field. The update is
 * then run, and the selection is read back from holder.state.
 */
package app.update

import app.profile.ProfileParts
import app.profile.UpdateRequest
import app.viewmodel.ProfileScreenState
import app.viewmodel.ViewModelFactory
import kotlinx.coroutines.runBlocking
import me.ava.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeSelection

@RunWith(RobolectricTestRunner::class)
class ProfileNameRulesTest {

    @Test
    fun emptyLongOrOddNamesAreRefusedBeforeAnythingIsSaved() = runBlocking {
        val parts = ProfileParts { _, _ -> null }
        val app = parts.app
        val holder = ViewModelFactory(app)
        // The repository is never reached: each name below is refused by the rules first.
        val updater = ProfileUpdater(app, holder, parts.profiles)
        val invalid = app.getString(R.string.auth_error_invalid)
        val tooLong = app.getString(R.string.auth_error_max_size)
        // Each triple holds a field, a name and the error expected for it. The names cover empty,
        // containing a space, blanks only, and a punctuation mark, which all get the invalid
        // error. Twenty-five characters gets the size error instead.
        val cases = listOf(
            Triple(UpdateRequest.UserName, "", invalid),
            Triple(UpdateRequest.UserName, "tom smith", invalid),
            Triple(UpdateRequest.UserName, "a".repeat(25), tooLong),
            Triple(UpdateRequest.DisplayName, "   ", invalid),
            Triple(UpdateRequest.DisplayName, "Tom!", invalid),
            Triple(UpdateRequest.DisplayName, "T".repeat(25), tooLong),
        )
        for ((field, name, error) in cases) {
            // The state is replaced on every pass, so an error left by the previous case cannot
            // satisfy this case's assertions.
            holder.mutableState.value = ProfileScreenState(selection = ThemeSelection("", true, field, false, null))
            updater.updateProfile(name, field)
            val selection = holder.state.value.selection!!
            // The message names the field and the name, so a failing case can be told apart from
            // the others.
            assertEquals("$field '$name'", error, selection.error)
            assertEquals(name, selection.text)
        }
        parts.close()
    }
}
