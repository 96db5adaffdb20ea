/*
 * Saves the arguments of one RangeSliderWithState call and replays it when invoked with a
 * Composer, serving as that composable's restart block.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerUtil;

public final class RangeSliderStateBlock implements Function2 {
    public final ScrollMeasureState sliderState;
    public final Modifier modifier;
    public final float minFraction;
    public final float maxFraction;
    public final RangeSliderColors colors;
    public final int changed;

    public RangeSliderStateBlock(ScrollMeasureState sliderState, Modifier modifier, float minFraction, float maxFraction, RangeSliderColors colors, int changed) {
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.minFraction = minFraction;
        this.maxFraction = maxFraction;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the saved flags, which lets RangeSliderWithState skip its defaults pass
        // and keep the stored fractions while its defaults are still valid. The second argument is
        // only cast-checked.
        int changedFlags = ComposerUtil.updateChangedFlags(changed | 1);
        ScrollMeasureState sliderState = this.sliderState;
        float maxFraction = this.maxFraction;
        RangeSliderColors colors = this.colors;
        RangeSliderKt.RangeSliderWithState(sliderState, modifier, this.minFraction, maxFraction, colors, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
