/*
 * Function2 that re-renders AbstractStructuredDecoder.LabeledButton from captured arguments. The
 * composer comes from the first argument, the second is only cast and dereferenced, and the
 * changed bits go through ComposerUtil.updateChangedFlags with the lowest bit set.
 */
package app.ui.compose2;

import app.ui.account.AbstractStructuredDecoder;
import runtime.Composer;
import runtime.ComposerUtil;

public final class ContentHost implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int index;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;

    public ContentHost(int kind, kotlin.jvm.functions.Function0 onClick, int index, int changedBits) {
        this.kind = kind;
        this.index = index;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = ComposerUtil.updateChangedFlags(this.changedBits | 1);
        // The argument order differs from the constructor, because the composer sits between
        // onClick and index here.
        AbstractStructuredDecoder.LabeledButton(this.kind, this.onClick, composer, this.index, flags);
        return kotlin.Unit.INSTANCE;
    }
}
