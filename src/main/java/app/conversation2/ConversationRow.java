/*
 * Replays a ConnectionBannerKt.ConnectionBanner call with the captured row model, row id,
 * callbacks and flag word whenever it is invoked with a Composer. The lowest bit of the flag word
 * is set before RecomposeScopeImplKt.updateChangedFlags normalises it.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.state.ConnectionMode;

public final class ConversationRow implements Function2 {
    public final ConnectionMode $rowModel;
    /**
     * Kept as a primitive long and passed second, directly after the ConnectionMode value.
     */
    public final long $rowId;
    public final Function1 $onClick;
    public final Function0 $starSlot;
    public final Function0 $trailingSlot;
    public final Function1 $verticalSpacingSlot;
    public final int $rowFlags;

    public ConversationRow(ConnectionMode rowModel, long rowId, Function1 onClick, Function0 starSlot, Function0 trailingSlot, Function1 verticalSpacingSlot, int rowFlags) {
        this.$rowModel = rowModel;
        this.$rowId = rowId;
        this.$onClick = onClick;
        this.$starSlot = starSlot;
        this.$trailingSlot = trailingSlot;
        this.$verticalSpacingSlot = verticalSpacingSlot;
        this.$rowFlags = rowFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$rowFlags | 1);
        Function0 function0 = this.$trailingSlot;
        Function1 action1 = this.$verticalSpacingSlot;
        // The int passed to invoke never reaches the banner; only the rebuilt flag word does.
        ConnectionBannerKt.ConnectionBanner(this.$rowModel, this.$rowId, this.$onClick, this.$starSlot, function0, action1, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
