/*
 * Captures the arguments of one connection-item composable call and repeats that call with them
 * when invoked with a composer.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.Modifier2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.state.ConnectionItemState;

public final class ConversationLayoutInvoker implements Function2 {
    public final Modifier2 modifier;
    public final ConnectionItemState itemState;
    public final boolean selected;
    public final long itemId;
    public final Function1 onPrimaryAction;
    public final Function1 onSecondaryAction;
    /**
     * Changed-flag word from the captured call; invoke sets its lowest bit before passing it on.
     */
    public final int changed;
    /**
     * Passed through to ConnectionItem as given, without the flag update applied to changed.
     */
    public final int defaultFlags;

    public ConversationLayoutInvoker(Modifier2 modifier2, ConnectionItemState state, boolean z, long j, Function1 function1, Function1 function12, int i2, int i3) {
        this.modifier = modifier2;
        this.itemState = state;
        this.selected = z;
        this.itemId = j;
        this.onPrimaryAction = function1;
        this.onSecondaryAction = function12;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument fails this cast; the second argument plays no part here.
        Composer composer = (Composer) obj;

        int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 action1 = this.onSecondaryAction;
        RoomComposables.ConnectionItem(modifier, itemState, selected, itemId, onPrimaryAction, action1, composer, i2, defaultFlags);
        return Unit.INSTANCE;
    }
}
