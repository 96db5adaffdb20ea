/*
 * Renders the settings sheet by handing the state and the caller's callbacks to
 * SettingsComposables.SettingsContent, together with six extra callbacks built here. Each extra
 * callback opens one of the given ModalBottomSheetState sheets in the given scope. The callbacks
 * passed straight through are not wrapped, so they follow the latest arguments, unlike the six
 * built here.
 */
package app.ui3

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core.SettingsComposables
import app.viewstate.SettingsViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetState is an experimental material API, and six of
 * the parameters use it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalSheetContent(
    state: SettingsViewState,
    isTTSEnabled: Boolean,
    onLanguageSelected: (Any?) -> Unit,
    onTranslationSelected: (Any?) -> Unit,
    onModeSelected: (Any?) -> Unit,
    onFontSizeChanged: (Any?) -> Unit,
    onTTSSettingsChanged: (Any?) -> Unit,
    onClose: () -> Unit,
    onSettingsClicked: () -> Unit,
    onSelectTranslationLanguage: () -> Unit,
    onSelectAmbientNoiseLanguage: () -> Unit,
    onSchedulePreview: () -> Unit,
    onScheduleApply: () -> Unit,
    coroutine: CoroutineScope,
    coroutineRepository: ModalBottomSheetState,
    ambientCoroutineRepository: ModalBottomSheetState,
    settingsCoroutineRepository: ModalBottomSheetState,
    debugCoroutineRepository: ModalBottomSheetState,
    inputSourceCoroutineRepository: ModalBottomSheetState,
    ttsCoroutineRepository: ModalBottomSheetState
) {
    // Each handler launches on coroutine and returns at once, without waiting for show(). remember
    // has no keys, so these lambdas keep the first coroutine and repositories they saw. Later
    // arguments are ignored until this leaves composition.
    val onLanguageSettingsUpdated: () -> Unit = remember { { coroutine.launch { coroutineRepository.show() } } }
    // Like the first handler, each of the next five shows exactly one sheet and hides none, so two
    // sheets can be asked to show at once.
    val onTranslationLanguageSelected: () -> Unit = remember { { coroutine.launch { ambientCoroutineRepository.show() } } }
    val directSpeakers: () -> Unit = remember { { coroutine.launch { settingsCoroutineRepository.show() } } }
    val largeAmbiance: () -> Unit = remember { { coroutine.launch { debugCoroutineRepository.show() } } }
    val repeat: () -> Unit = remember { { coroutine.launch { inputSourceCoroutineRepository.show() } } }
    val focusMode: () -> Unit = remember { { coroutine.launch { ttsCoroutineRepository.show() } } }

    // Arguments are positional, so their order must match SettingsContent's parameters; the built
    // handlers sit between the caller's callbacks, and swapping two lambdas of the same type would
    // still compile but open the wrong sheet.
    SettingsComposables.SettingsContent(
        state,
        isTTSEnabled,
        onLanguageSelected,
        onTranslationSelected,
        onModeSelected,
        onFontSizeChanged,
        onTTSSettingsChanged,
        onClose,
        onLanguageSettingsUpdated,
        onTranslationLanguageSelected,
        onSettingsClicked,
        directSpeakers,
        largeAmbiance,
        repeat,
        focusMode,
        onSelectTranslationLanguage,
        onSelectAmbientNoiseLanguage,
        onSchedulePreview,
        onScheduleApply
    )
}
