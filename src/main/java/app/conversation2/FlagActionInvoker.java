/*
 * Replays one of two small composable calls, chosen by which constructor built it: a permission
 * request button with a modifier, or CTA dialog content with a second callback. Both get the
 * flags, the click callback and the changed word with its lowest bit set.
 */
package app.conversation2;

import kotlin.Unit;
import app.facebook.SharedUtils;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import modifier.Modifier2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagActionInvoker implements Function2 {
    /**
     * Only ever 0 or 1, fixed by the constructor used; invoke's default branch is the kind 1 path.
     */
    public final int kind;
    // The modifier for kind 0, the second callback for kind 1.
    public final Object target;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onClick;
    public final int changed;

    public FlagActionInvoker(Modifier2 modifier, boolean enabled, boolean checked, Function0 function0, int flag) {
        this.kind = 0;
        this.target = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = function0;
        this.changed = flag;
    }

    /**
     * Parameter order differs from the other constructor: the second callback comes last and lands
     * in target.
     */
    public FlagActionInvoker(boolean enabled, boolean checked, Function0 onClick, Function0 function0, int flag) {
        this.kind = 1;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.target = function0;
        this.changed = flag;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                ((Integer)obj2).getClass();

                int flag0 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                boolean z = checked;
                Function0 callback = onClick;
                // This cast holds because only the Modifier2 constructor sets kind 0.
                AppUtils.PermissionRequestButton((Modifier2)target,enabled,z,callback,composer,flag0);
                return Unit.INSTANCE;
            default:
                ((Integer)obj2).intValue();

                int flag1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SharedUtils.CtaDialogContent(enabled,checked,onClick, (Function0)target, composer,flag1);
                return Unit.INSTANCE;
        }
    }
}
