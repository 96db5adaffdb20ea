/*
 * Function2 that renders either an error message or a list, together with a boolean flag,
 * depending on kind. The single value field holds a String for kind 0 and a List for any other
 * kind, and invoke casts it to match. The changed bits are passed through updateChangedFlags with
 * the lowest bit set.
 */
package app.ui.compose2;

import kotlin.Unit;
import app.facebook.SharedUtils;
import java.util.List;
import runtime.Composer;
import runtime.ComposerUtil;
import widgets.CommonWidgets;

public final class TextLabel implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean flag;
    public final int changedBits;
    /**
     * Its runtime type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object value;

    public TextLabel(Object value, boolean flag, int changedBits, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int flags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                SharedUtils.ErrorMessageContent((String) this.value, this.flag, composer, flags);
                break;
            default:
                int listFlags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
                CommonWidgets.ListContent((List) this.value, this.flag, composer, listFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
