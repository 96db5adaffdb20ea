package me.ava.android.ui.conversation

import analytics.ParseAccountRepository
import analytics.SessionController
import account3.AccountStatus
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import app.conversation.ConversationViewModel
import app.links.NotificationAction
import app.backend.BackendJobsTest
import app.profile.ProfileParts
import app.profile.ProfileParts.Companion.onIo
import app.prefs.UserPreferences
import app.session2.SessionState
import app.session2.WebRtcProtocolHandler
import app.settings.SettingsStateHolder
import app.websocket.Mutation
import app.websocket.ScribeStatus
import app.websocket.TranscriptData
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
import app.websocket.TranscriptEditFactory
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifier
import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifierResult
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.ClassificationResult
import com.google.mediapipe.tasks.components.containers.Classifications
import kotlinx.serialization.json.Json
import me.ava.android.startParse
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.launcher.LauncherActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowVibrator
import speech.SpeechInitializer
import ui.state.PlayerAction
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** The conversation screen on the app's own Koin graph, against the backend stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stop() {
        AudioClassifier.setResults(null)
        BackendJobsTest.destroyParse()
    }

    /** Waits with the screen's frames following the wait (while recording, its level meter asks for every frame),
     *  and with the main looper running (the Play services tasks the join waits on answer there). */
    private fun waitFor(timeout: Long = 20_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSignedInUserJoinsTheRoomAndSeesACaptionOfAnotherParticipantWithTheirName() {
        BackendJobsTest.startBackend()
        val app = RuntimeEnvironment.getApplication()
        val koin = ProfileParts.startApp(BackendJobsTest.BACKEND)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        onIo {
            BackendJobsTest.destroyParse()
            startParse(app, BackendJobsTest.BACKEND)
            // Signed up as onboarding does.
            val accounts = koin.get<ParseAccountRepository>()
            BackendJobsTest.signUp(accounts, "Ann")
            // Onboarding has set the hearing profile: without it the screen closes the conversation.
            accounts.updateHearingProfile(AccountStatus.Hearing).getOrThrow()
        }
        // A dog barks near her (what the sound classifier hears).
        AudioClassifier.setResults(listOf(AudioClassifierResult(listOf(ClassificationResult(listOf(Classifications(listOf(Category("Dog", 0.93f)))))))))
        // The room lets her have her captions translated (the backend's operator sets her features).
        val avaId = onIo { koin.get<UserPreferences>().getAccountName()!! }
        val features = Regex("\"objectId\":\"(\\w+)\"").find(BackendJobsTest.asOperator("classes/Document?where=%7B%22path%22:%22users/$avaId%22%7D"))!!.groupValues[1]
        BackendJobsTest.asOperator("classes/Document/$features", """{"data":{"flags":{"translation":true}}}""")
        // Her plan's features (set by the operator) turn the debug panel on.
        val debugPlan = Regex("\"subscription\":\\{\"objectId\":\"(\\w+)\"").find(BackendJobsTest.asOperator("classes/Account?where=%7B%22avaId%22:%22$avaId%22%7D"))!!.groupValues[1]
        BackendJobsTest.asOperator("classes/Subscription/$debugPlan", """{"features":{"remote-ai":true}}""")
        compose.mainClock.autoAdvance = false
        // Opened from a scribe push's link: the user asks for a human captioner.
        val screen = ActivityScenario.launch<ConversationActivity>(Intent(app, ConversationActivity::class.java)
            .setData(Uri.parse(NotificationAction.REQUEST_SCRIBE.deepLinks[0])))
        // The screen joins the room; then another participant joins it and speaks.
        val handler = koin.get<WebRtcProtocolHandler>()
        waitFor { !handler.conversationConfig.roomId.isNullOrEmpty() }
        val heard = CopyOnWriteArrayList<String>()
        val bea = OkHttpClient().newWebSocket(Request.Builder().url("${BackendJobsTest.BACKEND.replace("http", "ws")}/ws").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard.add(text) }
        })
        bea.send("""{"type":"connectionParams","roomId":"${handler.conversationConfig.roomId}","speakerId":"bea-1","username":"Bea"}""")
        // She speaks once the room on the backend holds Ann too (edits go to those in the room).
        waitFor { heard.any { "roomStatusUpdate" in it && "\"${handler.conversationConfig.speakerId}\"" in it } }
        // Her caption as the app's own edits carry it: the speaker, then the text.
        val speaker = TranscriptEdit(TranscriptEditData(Mutation("m1", TranscriptData(index = 0, speakerId = "bea-1"), "lucy", "changeSpeaker"), "t1"))
        listOf(speaker, TranscriptEditFactory.createInsertEdit(0, "t1", speaker.getMutationId(), "Hello Ann", "en-US"))
            .forEach { bea.send(Json.encodeToString(TranscriptEdit.serializer(), it)) }

        // Her caption shows, under her name; the dog that sound detection heard shows too.
        waitForText("Hello Ann")
        waitForText("Bea")
        waitForText("Dog")
        // The scribe request, once in the room, ends at the scribe paywall: she has no scribe time.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == IdentificationActivity::class.java.name }
        assertEquals("Scribe", shadowOf(app).nextStartedActivity.getStringExtra("profiling_source"))

        // Ann types to speak: the keyboard button opens the field, where she turns voicing on; send
        // hands the text to the room (once it is connected) and to text-to-speech, whose engine has come up.
        lateinit var speech: SpeechInitializer
        screen.onActivity { speech = it.viewModel.connectionManager.player.engine }
        ShadowTextToSpeech.addLanguageAvailability(app.resources.configuration.locales[0])
        speech.onInit(TextToSpeech.SUCCESS)
        compose.onNodeWithContentDescription("Type a message").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Speak aloud").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Nice to meet you")
        waitFor { koin.get<SessionController>().isConnected() && compose.onAllNodesWithText("Nice to meet you").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor { heard.any { "Nice to meet you" in it } && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        waitForText("Nice to meet you")
        waitFor { shadowOf(speech.tts).lastSpokenText == "Nice to meet you" }
        // With voicing turned off again (kept for her next conversations), the next one is only sent.
        compose.onNodeWithContentDescription("Type a message").performClick()
        waitForText("Speak aloud")
        compose.onNodeWithText("Speak aloud").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("See you")
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor { heard.any { "See you" in it } && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertEquals("Nice to meet you", shadowOf(speech.tts).lastSpokenText)
        assertFalse(onIo { koin.get<UserPreferences>().isVoicing() })

        // She shows typed messages full screen: beside send, full screen shows the text over the
        // conversation; speak has it spoken; a shake (the phone's accelerometer) makes it flash, the
        // phone vibrating; a tap stops the flashing, the next leaves it, and the accelerometer is no
        // longer listened to. A blank message shows nothing (send then hides the field).
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        lateinit var viewModel: ConversationViewModel
        screen.onActivity { viewModel = it.viewModel }
        val shakes = viewModel.settingsStore.sensorController
        compose.onNodeWithContentDescription("Type a message").performClick()
        listOf("Over here", "Thank you").forEach { message ->
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement(message)
            compose.onNodeWithContentDescription("Show full screen").performClick()
            val shown = hasText(message) and hasClickAction() and !hasSetTextAction()
            waitFor { compose.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() && sensors.hasListener(shakes, accelerometer) }
            compose.onNodeWithContentDescription("Speak the text").performClick()
            waitFor { shadowOf(speech.tts).lastSpokenText == message }
            ShadowVibrator.reset()
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 30f, 0f)).build())
            waitFor { viewModel.progressFlow.value.isFlashingEnabled && shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds == 250L }
            compose.onNode(shown).performClick()
            waitFor { !viewModel.progressFlow.value.isFlashingEnabled }
            compose.onNode(shown).performClick()
            waitFor { compose.onAllNodes(shown).fetchSemanticsNodes().isEmpty() && !sensors.hasListener(shakes) }
        }
        compose.onNode(hasSetTextAction()).performTextReplacement(" ")
        compose.onNodeWithContentDescription("Show full screen").performClick()
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertTrue(compose.onAllNodesWithContentDescription("Speak the text").fetchSemanticsNodes().isEmpty() && !sensors.hasListener(shakes))

        // The debug panel opens from its button; an issue reported from it reaches the backend,
        // and its hide closes it.
        waitFor { compose.onAllNodesWithContentDescription("Debug panel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Debug panel").performClick()
        waitForText("What happened")
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Captions froze")
        // The panel scrolls (and covers the screen's buttons): its report and hide buttons, out of
        // view, are pressed through their click actions.
        compose.onNodeWithText("Report").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { "Captions froze" in BackendJobsTest.asOperator("classes/IssueReport") }
        compose.onNodeWithText("Hide").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithText("What happened").fetchSemanticsNodes().isEmpty() }

        // Ann edits the transcript: a long press on Bea's last word opens its menu; edit shows it
        // in a field, done changes it (Bea's bloc is final: the change stays on this screen).
        compose.onNodeWithText("Hello Ann", substring = true).performTouchInput { longClick(Offset(width - 2f, height / 2f)) }
        waitForText("Edit")
        compose.onNodeWithText("Edit").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Anna")
        compose.onNodeWithContentDescription("Done").performClick()
        waitFor { compose.onAllNodesWithText("Hello Anna", substring = true).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // A long press beside the text opens the bloc's menu: she moves the bloc to herself.
        compose.onNodeWithText("Hello Anna", substring = true).performTouchInput { longClick(Offset(width + 100f, height / 2f)) }
        waitForText("Assign to a speaker")
        compose.onNodeWithText("Assign to a speaker").performClick()
        val me = handler.conversationConfig.speakerId!!
        lateinit var name: String
        screen.onActivity { name = it.viewModel.speakersState.value.allSpeakers.getValue(me).displayName }
        val choice = hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        waitFor { compose.onAllNodes(choice).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(choice).performClick()
        // The room moves the bloc to her, and the choice closes.
        waitFor { heard.any { "changeSpeaker" in it && "\"$me\"" in it && "\"t1\"" in it } && compose.onAllNodes(choice).fetchSemanticsNodes().isEmpty() }

        // She names Bea: the speakers button lists the room's speakers; the chosen name shows in a
        // field, and done sends the new one to the room, whose speakers then hold it.
        compose.onNodeWithContentDescription("Speakers").performClick()
        val beaChoice = hasText("Bea") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        waitFor { compose.onAllNodes(beaChoice).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(beaChoice).performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Beatrice")
        compose.onNodeWithContentDescription("Done").performClick()
        waitFor { heard.any { "Beatrice" in it } && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Speakers").performClick()
        waitForText("Beatrice")
        compose.onNodeWithContentDescription("Speakers").performClick()

        // Boosted words: a free account is sent to identification instead.
        compose.onNodeWithContentDescription("Boosted words").performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("profiling_source") == "LandaRa" }
        shadowOf(app).nextStartedActivity
        // Once the backend's operator has made her plan paid, they turn on: she adds a word, then removes it.
        val account = BackendJobsTest.asOperator("classes/Account?where=%7B%22avaId%22:%22$avaId%22%7D")
        val plan = Regex("\"subscription\":\\{\"objectId\":\"(\\w+)\"").find(account)!!.groupValues[1]
        BackendJobsTest.asOperator("classes/Subscription/$plan", """{"ongoingSubscription":"Premium"}""")
        compose.onNodeWithContentDescription("Boosted words").performClick()
        waitFor { compose.onAllNodesWithContentDescription("Add").fetchSemanticsNodes().isNotEmpty() }
        fun stored() = onIo { FirebaseFirestore.getInstance().collection("transcript-boost").document(avaId).get().result.get("increase") }
        listOf("Anna", "Bea").forEach { word ->
            compose.onNode(hasSetTextAction()).performTextInput(word)
            compose.onNodeWithContentDescription("Add").performClick()
            waitFor { compose.onAllNodesWithContentDescription("Remove $word").fetchSemanticsNodes().isNotEmpty() }
        }
        waitFor { stored() == listOf("Anna", "Bea") }
        compose.onNodeWithContentDescription("Remove Anna").performClick()
        waitFor { stored() == listOf("Bea") && compose.onAllNodesWithContentDescription("Remove Anna").fetchSemanticsNodes().isEmpty() }

        // She chooses a voice: the voice button lists the engine's voices that the app names for her
        // language; the one chosen is kept, and its sample is spoken with it.
        val voice = Voice("en-us-x-iob-local", Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet())
        ShadowTextToSpeech.addVoice(voice)
        compose.onNodeWithContentDescription("Voice").performClick()
        waitForText("US English 1")
        compose.onNodeWithText("US English 1").performClick()
        waitFor { shadowOf(speech.tts).lastSpokenText?.startsWith("Hi, this is how your") == true }
        assertEquals(voice, shadowOf(speech.tts).currentVoice)
        assertEquals(voice.name, onIo { koin.get<UserPreferences>().getVoice() }.getOrThrow().id)

        // She has the captions translated into French: the choice is shown, and the room gets it.
        compose.onNodeWithContentDescription("Caption language").performClick()
        waitForText("Français")
        compose.onNodeWithText("Français", substring = true).performClick()
        waitFor { koin.get<SettingsStateHolder>().state.value.selectedTranslation?.code == "fr" }

        // Picture-in-picture: leaving the screen enters it (the system then tells the screen); its
        // action pauses the captions, and plays them again.
        lateinit var activity: ConversationActivity
        screen.onActivity { activity = it; InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(it) }
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        waitFor { activity.viewModel.audioState.value.isRecording }
        // The action's broadcast is delivered on the main looper.
        activity.buildPipParams(true).build().actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // Paused once the recorder's collectors are gone too (the pause's last step): the
        // recording flag turns false earlier, and a play before the end would be undone.
        waitFor { !activity.viewModel.audioState.value.isRecording && activity.viewModel.sessionManager.jobs.isEmpty() }
        activity.buildPipParams(false).build().actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { activity.viewModel.audioState.value.isRecording }
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        // Given scribe time (the test's own write), the scribe request waits for a captioner.
        onIo { FirebaseFirestore.getInstance().collection("users").document(koin.get<UserPreferences>().getAccountName()!!).set(mapOf("scribeTimeInMs" to 600_000L)) }
        waitFor { activity.viewModel.accountState.value.remainingScribeTimeMs > 0 }
        activity.viewModel.playItem(PlayerAction.Open, activity)
        waitFor { activity.viewModel.scribeState.value.scribeStatus == ScribeStatus.PENDING }
        bea.close(1000, null)
        screen.close()

        // A new start from the launcher opens the conversation (its progress bar animates
        // forever: frames wait for the clock meanwhile).
        ShadowChoreographer.setPaused(true)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var next: Intent? = null
        repeat(400) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); next = shadowOf(launcher.get()).nextStartedActivity } }
        launcher.destroy()
        ShadowChoreographer.setPaused(false)
        assertEquals(ConversationActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theScreenAsksForTheMicrophoneShowsEachCaptionOncePausesAndResumesAndAsksForAScribe() {
        BackendJobsTest.startBackend()
        val app = RuntimeEnvironment.getApplication()
        val koin = ProfileParts.startApp(BackendJobsTest.BACKEND)
        onIo {
            BackendJobsTest.destroyParse()
            startParse(app, BackendJobsTest.BACKEND)
            val accounts = koin.get<ParseAccountRepository>()
            BackendJobsTest.signUp(accounts, "Ann")
            accounts.updateHearingProfile(AccountStatus.Hearing).getOrThrow()
        }
        // Her plan allows a scribe (the backend's operator sets it); she has no scribe time yet.
        val avaId = onIo { koin.get<UserPreferences>().getAccountName()!! }
        val plan = Regex("\"subscription\":\\{\"objectId\":\"(\\w+)\"").find(BackendJobsTest.asOperator("classes/Account?where=%7B%22avaId%22:%22$avaId%22%7D"))!!.groupValues[1]
        BackendJobsTest.asOperator("classes/Subscription/$plan", """{"features":{"enableScribe":true}}""")
        compose.mainClock.autoAdvance = false
        // Opened from a scribe push's link, without the microphone permission.
        val screen = ActivityScenario.launch<ConversationActivity>(Intent(app, ConversationActivity::class.java)
            .setData(Uri.parse(NotificationAction.REQUEST_SCRIBE.deepLinks[0])))
        lateinit var activity: ConversationActivity
        screen.onActivity { activity = it }
        // The room's connection is up within seconds of joining (the room has answered that it succeeded).
        waitFor { koin.get<WebRtcProtocolHandler>().messageQueue.state != SessionState.INITIAL }
        waitFor(5_000) { koin.get<SessionController>().isConnected() }
        // The screen asks for the microphone; refused, it says why it needs it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request?.requestedPermissions?.toList())
        activity.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitForText("Captions need the microphone.")
        // In the room, the scribe request finds no scribe time: the participant sheet shows, with its request.
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() && compose.onNodeWithText(text).isDisplayed()
        waitFor { activity.viewModel.accountState.value.isRequestScribeModalVisible && shown("Request a scribe") }
        compose.onNodeWithText("Close").performClick()
        waitFor { !activity.viewModel.accountState.value.isRequestScribeModalVisible && !shown("Request a scribe") }

        // Two other participants speak: each caption shows once.
        val handler = koin.get<WebRtcProtocolHandler>()
        waitFor { !handler.conversationConfig.roomId.isNullOrEmpty() }
        val heard = CopyOnWriteArrayList<String>()
        fun participant(id: String, name: String) = OkHttpClient().newWebSocket(Request.Builder().url("${BackendJobsTest.BACKEND.replace("http", "ws")}/ws").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard.add(text) }
        }).apply { send("""{"type":"connectionParams","roomId":"${handler.conversationConfig.roomId}","speakerId":"$id","username":"$name"}""") }
        val others = listOf(participant("bea-1", "Bea"), participant("pavel-1", "Pavel"))
        waitFor { heard.count { "roomStatusUpdate" in it && "\"pavel-1\"" in it && "\"${handler.conversationConfig.speakerId}\"" in it } >= 2 }
        listOf("Hello Ann", "I see a cat").forEachIndexed { i, caption ->
            val speaker = TranscriptEdit(TranscriptEditData(Mutation("m$i", TranscriptData(index = 0, speakerId = listOf("bea-1", "pavel-1")[i]), "lucy", "changeSpeaker"), "t$i"))
            listOf(speaker, TranscriptEditFactory.createInsertEdit(0, "t$i", speaker.getMutationId(), caption, "en-US"))
                .forEach { others[i].send(Json.encodeToString(TranscriptEdit.serializer(), it)) }
            waitForText(caption)
        }
        val texts = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.joinToString("\n") { it.text }
        assertEquals(listOf(1, 1), listOf("Hello Ann", "I see a cat").map { Regex(it).findAll(texts).count() })

        // A long press on a word picks that word: edit shows it in the field.
        val cat = compose.onNode(hasText("I see a cat", substring = true), useUnmergedTree = true)
        val layout = mutableListOf<TextLayoutResult>().also { cat.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        // The middle of the positions the text's layout places before "I", its first word.
        val xs = (0..layout.size.width * 4).map { it / 4f }.filter { layout.getOffsetForPosition(Offset(it, layout.size.height / 2f)) == 0 }
        cat.performTouchInput { longClick(Offset(xs[xs.size / 2], height / 2f)) }
        waitForText("Edit")
        compose.onNodeWithText("Edit").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("I", compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        compose.onNodeWithContentDescription("Done").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }

        // Given the permission, resume starts the captions; pause stops them, and resume starts them again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        fun button(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
        compose.onNodeWithContentDescription("Resume captions").performClick()
        waitFor { activity.viewModel.audioState.value.isRecording && button("Pause captions") }
        compose.onNodeWithContentDescription("Pause captions").performClick()
        // Paused once the recorder's collectors are gone too (the pause's last step).
        waitFor { !activity.viewModel.audioState.value.isRecording && activity.viewModel.sessionManager.jobs.isEmpty() && button("Resume captions") }
        compose.onNodeWithContentDescription("Resume captions").performClick()
        waitFor { activity.viewModel.audioState.value.isRecording }

        // Given scribe time, she asks for a scribe from the participant sheet: the room has it pending;
        // she stops it. While the room's connection is lost, a request says so, beside the top buttons; once
        // the app has connected again, the error is gone and a request reaches the room (one joining it hears it pending).
        onIo { FirebaseFirestore.getInstance().collection("users").document(avaId).set(mapOf("scribeTimeInMs" to 600_000L)) }
        waitFor { activity.viewModel.accountState.value.remainingScribeTimeMs > 0 }
        compose.onNodeWithContentDescription("Participants").performClick()
        waitFor { shown("Request a scribe") }
        compose.onNodeWithText("Request a scribe").performClick()
        waitFor { heard.any { "\"PENDING\"" in it } && shown("Stop the scribe") }
        compose.onNodeWithText("Stop the scribe").performClick()
        waitFor { shown("Request a scribe") }
        handler.transport!!.disconnect()
        waitFor { !koin.get<SessionController>().isConnected() }
        compose.onNodeWithText("Request a scribe").performClick()
        waitForText("No connection.")
        // However long, it wraps before the top buttons: the width it may take ends where they begin.
        val error = compose.onNodeWithText("No connection.", substring = true).fetchSemanticsNode()
        val wrap = mutableListOf<TextLayoutResult>().also { error.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        assertTrue(error.boundsInRoot.left + wrap.layoutInput.constraints.maxWidth <= compose.onNodeWithContentDescription("Participants").fetchSemanticsNode().boundsInRoot.left)
        waitFor { koin.get<SessionController>().isConnected() && compose.onAllNodesWithText("No connection.", substring = true).fetchSemanticsNodes().isEmpty() }
        heard.clear()
        compose.onNodeWithText("Request a scribe").performClick()
        val cleo = participant("cleo-1", "Cleo")
        waitFor { heard.any { "\"PENDING\"" in it } }
        (others + cleo).forEach { it.close(1000, null) }
        screen.close()
    }
}
