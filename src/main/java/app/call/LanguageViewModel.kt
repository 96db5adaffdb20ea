/*
 * Keeps the call screen's speaker and language state in step with incoming data.
 * selectSpeakerByAccount and refreshSpeakers match speakers against the signed-in account name and
 * push the result to the view. updateLanguage picks a language and re-renders remote transcripts
 * when that choice changes. The jobs, the prompt flag and the selected language are shared mutable
 * state; reset clears all of them except promptShown.
 */
package app.call

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import app.serialization2.Speaker
import app.settings.SettingsStateHolder
import app.websocket.Timeouts
import ui.state.ConversationStateHolder

class LanguageViewModel(
    val view: ConversationStateHolder,
    val repository: SettingsStateHolder,
    val store: SessionController,
    val settings: ProfileRepository,
    val translator: SessionManager,
    val preferences: AnalyticsTracker,
    val navigator: CoroutineScope
) {
    var job: Job? = null
    var translateJob: Job? = null
    /**
     * Latches once the speaker prompt has been shown, and nothing in this class sets it back to
     * false, so the prompt appears at most once per instance.
     */
    var promptShown = false
    var enabled: Boolean? = null
    var selectedLanguage = ""

    fun reset() {
        job?.cancel()
        job = null
        translateJob?.cancel()
        translateJob = null
        enabled = false
        selectedLanguage = ""
    }

    suspend fun selectSpeakerByAccount(speakers: List<Speaker>) {
        val accountId = settings.dispatchers.getAccountName()
        // The first speaker whose avaId equals the account name wins. With no match, the stored
        // speaker and the scribe state are left as they were, and null flags count as scribe
        // disabled.
        val selected = speakers.firstOrNull { it.avaId == accountId }
        if (selected != null) {
            store.speaker = selected
            view.setScribeEnabled(selected.flags?.enableScribe == true)
        }
    }

    suspend fun refreshSpeakers(speakers: List<Speaker>) {
        val accountId = settings.dispatchers.getAccountName()
        val withMyself = speakers.map { speaker ->
            if (speaker.isMyselfOrId(accountId)) speaker.copy(myself = true) else speaker
        }
        // associateBy keeps the last speaker for a repeated avaId, so duplicates collapse to one
        // entry before filtering.
        val avaNames = withMyself.associateBy { it.avaId }
        // Keep speakers where being the local user and having a speaker id do not coincide
        val filtered = avaNames.values.filter { speaker ->
            (speaker.isMyselfOrId(accountId) && speaker.isSpeakerId().not()) ||
                (speaker.isMyselfOrId(accountId).not() &&
                    speaker.isSpeakerId())
        }
        view.updateSpeakers(avaNames, filtered)

        val speakerIdList = filtered.filter { it.isSpeakerId() }
        // The hint needs two conditions: the speaker-id count must reach Timeouts.MIN_COUNT, and
        // the translator must report that speaker id has not been used before.
        if (speakerIdList.size >= Timeouts.MIN_COUNT && !translator.api.isSpeakerIdFirstUsed()) {
            view.setShowSpeakerIdHint(true)
        }
        if (!promptShown && speakerIdList.size >= Timeouts.MID_COUNT) {
            promptShown = true
            view.setSpeakerPrompt(show = true, playBeep = true)
        }
    }

    suspend fun updateLanguage(languages: List<String>) {
        val token = translator.getToken()
        // The translator token takes priority when it is listed, and a single-entry list is used
        // as is; otherwise nothing changes. For example, languages [en, fr] with token de leave
        // selectedLanguage untouched and yield false.
        val changed = when {
            languages.contains(token) -> {
                val changed = selectedLanguage != token
                selectedLanguage = token
                view.language = token
                changed
            }

            languages.size == 1 -> {
                val changed = selectedLanguage != languages.first()
                selectedLanguage = languages.first()
                view.language = selectedLanguage
                changed
            }

            else -> false
        }
        // On a change, every non-local transcript in the store is passed to view.refreshMessage;
        // local ones are skipped.
        if (changed) {
            store.transcripts.values.filter { it.isLocal.not() }.forEach { view.refreshMessage(it) }
        }
    }
}
