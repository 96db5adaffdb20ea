/*
 * Loads the backend domains from the voice repository and publishes them into the settings state,
 * selecting the entry whose URL equals the backend URL currently in use.
 */
package app.settings

import app.settings2.ApiDomain
import app.viewstate.ApiDomainViewState

class LoadDomainsJob(
    private val manager: VoiceSettingsManager,
) {
    suspend fun run() {
        // A failed fetch returns from run at once, leaving the session tracker and the state
        // untouched.
        manager.voiceRepository.fetchValue()
            .onFailure { return }
            .onSuccess { list ->
                val ps = list.filterIsInstance<ApiDomain>()
                val ss = manager.voiceRepository.api.getBackendUrl()
                manager.sessionTracker.setDomain(ss)
                // This runs before the copy below, so the copy starts from a state that already
                // holds this selection; if no URL matches, null is passed and the selection is
                // cleared.
                manager.stateHolder.setApiDomain(ps.find { p -> p.url == ss })

                manager.stateHolder
                    .state
                    .value
                    .copy(
                        availableBackendApiDomain = ps
                            .map { p ->
                                ApiDomainViewState(
                                    name = p.name,
                                    url = p.url,
                                    color = p.color,
                                )
                            }
                    )
                    .let { s ->
                        manager.stateHolder._state.value = s
                    }
            }
    }
}
