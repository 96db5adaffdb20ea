/*
 * Stores every argument of one ConversationPanel call. When invoked with a composer and a number,
 * it repeats that call with the stored values and an updated changed-flag word. The three
 * callbacks keep their order: start, stop, then dismiss.
 */
package app.conversation2;

import kotlin.Unit;
import app.ui.compose.ConversationUiState;
import app.viewstate.SettingsViewState;
import content.ContentRendererC;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import modifier.Modifier2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.state.AudioViewState;
import ui.state.SizeClass;

public final class ConversationPanelInvoker implements Function2 {
    public final Modifier2 modifier;
    public final SizeClass sizeClass;
    public final AudioViewState audioState;
    public final SettingsViewState settingsState;
    public final boolean enabled;
    public final ConversationUiState uiState;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onDismiss;
    /**
     * Changed-flag word from the captured call; only invoke reads it, after setting its lowest
     * bit.
     */
    public final int changed;

    public ConversationPanelInvoker(Modifier2 modifier2,SizeClass size, AudioViewState audioViewState, SettingsViewState settingsViewState, boolean z, ConversationUiState conversationUiState, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.modifier = modifier2;
        this.sizeClass = size;
        this.audioState = audioViewState;
        this.settingsState = settingsViewState;
        this.enabled = z;
        this.uiState = conversationUiState;
        this.onStart = function0;
        this.onStop = function02;
        this.onDismiss = function03;
        this.changed = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 function0 = this.onStop;
        Function0 function02 = this.onDismiss;
        // Order must match ConversationPanel's parameters; swapping the three Function0 callbacks
        // would still compile but run the wrong action.
        ContentRendererC.ConversationPanel(modifier, sizeClass, audioState, settingsState, enabled, uiState, onStart, function0, function02, composer, i2);
        return Unit.INSTANCE;
    }
}
