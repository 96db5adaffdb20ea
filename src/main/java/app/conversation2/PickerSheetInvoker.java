/*
 * Composable body that draws a word card for one message, wiring five callbacks and a remembered
 * toggle built on a visibility state. When Compose reports nothing changed it skips; otherwise it
 * remembers the toggle once and passes it along.
 */
package app.conversation2;

import kotlin.Unit;
import app.ui.compose2.BooleanStateToggle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import ui.state.MessageViewState;

public final class PickerSheetInvoker implements Function2 {
    public final MessageViewState messageState;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onEdit;
    public final Function1 onRemove;
    public final Function1 onDismiss;
    public final MutableState visibleState;

    public PickerSheetInvoker(MessageViewState messageViewState, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, MutableState mutableState) {
        this.messageState = messageViewState;
        this.enabled = z;
        this.onClick = function1;
        this.onLongClick = function12;
        this.onEdit = function13;
        this.onRemove = function14;
        this.onDismiss = function15;
        this.visibleState = mutableState;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl skippingComposer;
        // With the low two flag bits equal to 2 and the composer skipping, the whole body is
        // skipped to its group end; the ComposerImpl cast here only runs when the first test
        // passes.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping())
            skippingComposer.skipToGroupEnd();
        else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(38255699);
            Object remembered = composerImpl.rememberedValue();
            // EMPTY means this slot has no value yet, so the toggle is created and stored once;
            // later recompositions reuse the same Function0 instance.
            if (remembered == ComposerCompanion.EMPTY) {
                remembered = new BooleanStateToggle(visibleState, 16);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            // Closes the replace group opened above; every start must be matched before drawing
            // continues.
            composerImpl.end(false);
            Function1 action1 = this.onLongClick;
            ChatComposables.drawWordCard(messageState, enabled, onClick, action1, onEdit, onRemove, onDismiss, function0, composerImpl, 12582912);
        }
        return Unit.INSTANCE;
    }
}
