/*
 * Replays one of two K_2 composables with saved arguments when invoked with a Composer. classId 0
 * treats text and tag as Strings and calls K_2.e. Any other classId treats them as TextRegions and
 * AnnotationSet and calls K_2.d. Both calls receive the same size, onClick and default flags.
 */
package app.ui.compose;

import annotations.AnnotationSet;
import kotlin.Unit;
import com.google.firestore.v1.K_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerUtil;
import textlayout.TextRegions;

public final class TextBlock implements Function2 {
    /**
     * Selects how text and tag are cast, so a classId that does not match the stored objects fails
     * with a ClassCastException on invoke.
     */
    public final int classId;
    public final CharSequence text;
    public final Object tag;
    public final float size;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public TextBlock(CharSequence text, Object tag, float size, Function0 onClick, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.text = text;
        this.tag = tag;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Both branches set bit 0 on the saved changed flags and pass them through
                    // ComposerUtil.updateChangedFlags. The second argument is only cast-checked.
                    int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
                    Function0 onClick = this.onClick;
                    int defaultFlags = this.defaultFlags;
                    K_2.e((String) this.text, (String) this.tag, size, onClick, composer, changedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
                    TextRegions textRegions = (TextRegions) this.text;
                    AnnotationSet annotationSet = (AnnotationSet) this.tag;
                    Function0 onClick = this.onClick;
                    int defaultFlags = this.defaultFlags;
                    // Here text must hold a TextRegions and tag an AnnotationSet, whereas classId
                    // 0 expects Strings for both.
                    K_2.d(textRegions, annotationSet, size, onClick, composer, changedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
