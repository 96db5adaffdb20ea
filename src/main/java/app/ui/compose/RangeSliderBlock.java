/*
 * Holds the arguments of one RangeSlider call, and invoking it with a Composer calls RangeSlider
 * again with them, so it serves as the slider's restart block. RangeSlider creates it with classId
 * 0 on its early return for a non-positive width or height, and with classId 1 at its normal end.
 * Both ids run the same call.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerUtil;

public final class RangeSliderBlock implements Function2 {
    public final int classId;
    public final int value;
    public final int height;
    public final int width;
    public final Modifier modifier;
    public final boolean pulseDotsEnabled;
    public final float minFraction;
    public final float maxFraction;
    public final RangeSliderColors colors;
    public final int changed;

    public RangeSliderBlock(int value, int height, int width, Modifier modifier, boolean pulseDotsEnabled, float minFraction, float maxFraction, RangeSliderColors colors, int changed, int classId) {
        this.classId = classId;
        this.value = value;
        this.height = height;
        this.width = width;
        this.modifier = modifier;
        this.pulseDotsEnabled = pulseDotsEnabled;
        this.minFraction = minFraction;
        this.maxFraction = maxFraction;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The stored flags get bit 0 set before ComposerUtil.updateChangedFlags.
                    // RangeSlider's skip test needs bit 0 clear, so this bit matters on the rerun.
                    // The second argument is only cast-checked.
                    int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
                    RangeSliderKt.RangeSlider(value, height, width, modifier, pulseDotsEnabled, minFraction, maxFraction, colors, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
                    RangeSliderKt.RangeSlider(value, height, width, modifier, pulseDotsEnabled, minFraction, maxFraction, colors, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
