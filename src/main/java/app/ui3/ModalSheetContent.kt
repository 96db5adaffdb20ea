package app.ui3

import Qc.c_2
import U.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core.SettingsComposables
import app.viewstate.SettingsViewState
import kotlinx.coroutines.launch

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
    coroutine: c_2,
    coroutineRepository: r1_2,
    ambientCoroutineRepository: r1_2,
    settingsCoroutineRepository: r1_2,
    debugCoroutineRepository: r1_2,
    inputSourceCoroutineRepository: r1_2,
    ttsCoroutineRepository: r1_2
) {
    // Each handler launches on coroutine and returns at once, without waiting for e(). remember
    // has no keys, so these lambdas keep the first coroutine and repositories they saw. Later
    // arguments are ignored until this leaves composition.
    val onLanguageSettingsUpdated: () -> Unit = remember { { coroutine.launch { coroutineRepository.e() } } }
    val onTranslationLanguageSelected: () -> Unit = remember { { coroutine.launch { ambientCoroutineRepository.e() } } }
    val directSpeakers: () -> Unit = remember { { coroutine.launch { settingsCoroutineRepository.e() } } }
    val largeAmbiance: () -> Unit = remember { { coroutine.launch { debugCoroutineRepository.e() } } }
    val repeat: () -> Unit = remember { { coroutine.launch { inputSourceCoroutineRepository.e() } } }
    val focusMode: () -> Unit = remember { { coroutine.launch { ttsCoroutineRepository.e() } } }

    // Argument order matters. The launched handlers are interleaved with the plain callbacks in
    // SettingsContent's positional parameter list.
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
