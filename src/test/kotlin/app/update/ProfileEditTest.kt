/*
 * Runs profile-editing flows against the ProfileParts local server. One test answers Parse file
 * and Account requests and checks the avatar upload and user-name saves. The other answers the
 * account-delete endpoint and keeps the save-transcript flag in Firestore. Each test builds its
 * own parts and closes them at the end. The first also restarts Parse on the test server before
 * signing in.
 */
package app.update

import android.content.Intent
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import app.profile.ProfileParts.Companion.reply
import app.profile.UpdateRequest
import app.viewmodel.ViewModelFactory
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.parse.Parse
import com.parse.ParseObject
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import me.ava.android.service.datastore.parse.ParseAccount
import me.ava.android.service.datastore.parse.ParseAccountHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ThemeSelection

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    @Test
    fun thePickedAvatarAndANewUserNameAreSavedToTheParseAccount() = runBlocking {
        // The backend's Parse: the Account row, file uploads and saves.
        val saves = ArrayList<String>()
        // Checked in order: file uploads, the Account query, then acc1 itself. There a GET returns
        // the row, and any other method records its body as a save.
        val parts = ProfileParts { path, request ->
            when {
                // The file URL is resolved against the request's own URL, so it points at this
                // test's server and port.
                path.startsWith("/parse/files/") -> reply("""{"name":"tom.png","url":"${request.requestUrl!!.resolve("/parse/files/local-app/tom.png")}"}""")
                path == "/parse/classes/Account" -> reply("""{"results":[{"objectId":"acc1","avaId":"ava-5",
                    |"userPhoto":{"__type":"File","name":"tom.png","url":"${request.requestUrl!!.resolve("/parse/files/local-app/tom.png")}"}}]}""".trimMargin())
                // Any other path gets null.
                path != "/parse/classes/Account/acc1" -> null
                request.method == "GET" -> reply("""{"objectId":"acc1","avaId":"ava-5","avaName":"tom","userName":"Tom",
                    |"createdAt":"2026-01-01T00:00:00.000Z","updatedAt":"2026-01-01T00:00:00.000Z"}""".trimMargin())
                else -> reply("""{"updatedAt":"2026-01-02T00:00:00.000Z"}""").also { saves += request.body.readUtf8() }
            }
        }
        // The Application started Parse on the app's backend; it starts again on this test's server.
        BackendJobsTest.destroyParse()
        // The Account row is read as a ParseAccount, so its subclass is registered before Parse starts.
        ParseObject.registerSubclass(ParseAccount::class.java)
        // The application id is the same local-app that appears in the file URLs above.
        Parse.initialize(Parse.Configuration.Builder(parts.app).applicationId("local-app").server(parts.server.url("/parse/").toString()).build())
        // The held account is a pointer carrying only the objectId acc1.
        ParseAccountHolder.parseAccount = ParseObject.createWithoutData(ParseAccount::class.java, "acc1")
        parts.signIn("ava-5", "tom")
        // The uploader and updater below change this factory's state, which the assertions then
        // read.
        val screen = ViewModelFactory(parts.app)

        // The image picker stand-in picks a square image, which is uploaded as the avatar.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, Intent().putExtra("extra.max_width", 200).putExtra("extra.max_height", 200)).create().get()
        // The picker activity's result intent carries the image URI.
        val image = shadowOf(picker).resultIntent.data
        onIo { AvatarUploader(parts.app, screen, parts.profiles).uploadAvatarUri(image) }
        // The photo is the URL from the upload reply.
        assertEquals(parts.server.url("/parse/files/local-app/tom.png").toString(), screen.state.value.userPhoto)
        // Exactly one save reached acc1, and it names the uploaded file.
        assertTrue(saves.single().contains("tom.png"))
        // The account fetched again, as a sign-in fetches it, keeps its photo as the stored picture.
        assertTrue(onIo { parts.profiles.updateCache() }.isSuccess)
        assertEquals(screen.state.value.userPhoto, parts.prefs.getProfilePicture())

        // A valid user name is trimmed, lowercased and saved; the editor closes.
        screen.mutableState.value = screen.state.value.copy(selection = ThemeSelection("", true, UpdateRequest.UserName, false, null))
        // The name comes with surrounding spaces and a capital; the selection set just before
        // marks the UserName editor as open.
        onIo { ProfileUpdater(parts.app, screen, parts.profiles).updateProfile(" Tom5 ", UpdateRequest.UserName) }
        assertEquals("tom5", screen.state.value.primaryText)
        // A null selection is the closed editor.
        assertNull(screen.state.value.selection)
        // The latest save carries the normalised name.
        assertTrue(saves.last().contains("tom5"))
        parts.close()
    }

    @Test
    fun theSaveTranscriptChoiceIsKeptAndDeletingTheAccountAsksTheBackend() = onIo {
        // Each delete request is recorded as its method, its avaId query parameter and its
        // Authorization header.
        val deletes = ArrayList<String>()
        val parts = ProfileParts { path, request ->
            if (path != "/api/v1/users/me/delete") null
            else reply("{\"ok\":true}").also { deletes += "${request.method} ${request.requestUrl!!.queryParameter("avaId")} ${request.getHeader("Authorization")}" }
        }
        parts.signIn("ava-6")
        val user = FirebaseFirestore.getInstance().collection("users").document("ava-6")
        // The flag starts false, so the change to true can be seen.
        user.set(mapOf("flags" to mapOf("saveTranscript" to false)))

        assertTrue(parts.profiles.saveTranscriptFlag(true).isSuccess)
        assertTrue(parts.prefs.getSaveTranscript())
        // The dotted field path reads saveTranscript inside the flags map.
        assertEquals(true, user.get().result.get("flags.saveTranscript"))

        assertTrue(parts.profiles.deleteUser().isSuccess)
        // One POST, with the current Firebase ID token sent as a bearer token.
        assertEquals(listOf("POST ava-6 Bearer ${parts.firebase.currentUser!!.getIdToken(false).result.token}"), deletes)
        parts.close()
    }
}
