/*
 * Stores the arguments of one K_2.g call, and invoking it with a Composer replays that call with
 * the same regions, height, color callbacks and default flags.
 */
package app.ui.compose;

import kotlin.Unit;
import com.google.firestore.v1.K_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerUtil;
import textlayout.TextRegions;

public final class DrawBlock implements Function2 {
    public final TextRegions first;
    public final TextRegions second;
    public final float height;
    public final Function0 startColor;
    public final Function0 endColor;
    public final int changed;
    public final int defaultFlags;

    public DrawBlock(TextRegions first, TextRegions second, float height, Function0 startColor, Function0 endColor, int changed, int defaultFlags) {
        this.first = first;
        this.second = second;
        this.height = height;
        this.startColor = startColor;
        this.endColor = endColor;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument above is only checked to be an Integer and its value is unused. The
        // replay's flags are the stored changed bits with bit 0 set, passed through
        // ComposerUtil.updateChangedFlags.
        int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
        TextRegions first = this.first;
        TextRegions second = this.second;
        Function0 endColor = this.endColor;
        int defaultFlags = this.defaultFlags;
        // startColor and height are read straight from the fields, and composer and the updated
        // flags come just before defaultFlags.
        K_2.g(first, second, this.height, startColor, endColor, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
