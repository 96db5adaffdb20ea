/*
 * Captures every input of one conversation-screen render: the activity, the view model, twelve
 * state objects and a completion callback. When invoked with a composer and a number, it repeats
 * the renderConversationScreen call with them. Two changed-flag words travel with the call; invoke
 * passes both through updateChangedFlags but sets the lowest bit only on the first.
 */
package app.conversation2;

import app.conversation.ConversationViewModel;
import kotlin.Unit;
import app.state.DebugViewState;
import app.ui.compose.ConversationUiState;
import app.util2.ScreenComposables;
import app.viewstate.SettingsViewState;
import app.viewstate.TranscriptPermissionViewState;
import app.viewstate.LandaRaState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.state.AccuracyViewState;
import ui.state.AudioViewState;
import ui.state.BottomBarViewState;
import ui.state.ConversationViewState;
import ui.state.EditMessageViewState;
import ui.state.SpeakersViewState;
import ui.state.TextState;

import me.ava.android.ui.conversation.ConversationActivity;

public final class ConversationScreenInvoker implements Function2 {
    /**
     * Activity the screen is rendered for, passed through as is.
     */
    public final ConversationActivity activity;
    public final ConversationViewModel viewModel;
    public final DebugViewState debugState;
    public final SettingsViewState settingsState;
    public final ConversationViewState conversationState;
    public final BottomBarViewState bottomBarState;
    public final AudioViewState audioState;
    public final TextState textState;
    public final SpeakersViewState speakersState;
    public final AccuracyViewState accuracyState;
    public final TranscriptPermissionViewState transcriptPermissionState;
    public final LandaRaState landaRaState;
    public final EditMessageViewState editMessageState;
    public final ConversationUiState uiState;
    /**
     * Completion callback handed through unchanged; this class never calls it itself.
     */
    public final Function0 onDone;
    /**
     * First changed-flag word; gets its lowest bit set in invoke.
     */
    public final int changed;
    /**
     * Second changed-flag word; updated in invoke without setting any bit.
     */
    public final int changed1;

    /**
     * Seventeen parameters, each stored in its own field; the two trailing ints become changed and
     * changed1, in that order.
     */
    public ConversationScreenInvoker(ConversationActivity conversationActivity, ConversationViewModel conversationViewModel, DebugViewState debugViewState, SettingsViewState settingsViewState, ConversationViewState conversationViewState, BottomBarViewState bottomBarViewState, AudioViewState audioViewState, TextState text, SpeakersViewState speakersViewState, AccuracyViewState accuracyViewState, TranscriptPermissionViewState transcriptPermissionViewState, LandaRaState landaRa, EditMessageViewState editMessageViewState, ConversationUiState conversationUiState, Function0 function0, int i2, int i3) {
        this.activity = conversationActivity;
        this.viewModel = conversationViewModel;
        this.debugState = debugViewState;
        this.settingsState = settingsViewState;
        this.conversationState = conversationViewState;
        this.bottomBarState = bottomBarViewState;
        this.audioState = audioViewState;
        this.textState = text;
        this.speakersState = speakersViewState;
        this.accuracyState = accuracyViewState;
        this.transcriptPermissionState = transcriptPermissionViewState;
        this.landaRaState = landaRa;
        this.editMessageState = editMessageViewState;
        this.uiState = conversationUiState;
        this.onDone = function0;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument or a non-Number second argument makes these casts throw
        // before anything is drawn.
        Composer composer = (Composer) obj;
        ((Number)obj2).intValue();
        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Unlike the first word, changed1 gets no bit ORed in before the update.
        int i3 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        TranscriptPermissionViewState transcriptPermission = this.transcriptPermissionState;
        // The argument list mirrors the constructor order, with the composer and the two updated
        // flag words last.
        ScreenComposables.renderConversationScreen(activity, viewModel, debugState, settingsState, conversationState, bottomBarState, audioState, textState, speakersState, accuracyState, transcriptPermission, landaRaState, editMessageState, uiState, onDone, composer, i2, i3);
        return Unit.INSTANCE;
    }
}
