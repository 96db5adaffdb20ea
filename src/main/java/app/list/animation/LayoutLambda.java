/*
 * Re-runs a layout render as a two-argument Compose callback. It captures the layout flags,
 * spacing, item count, arrangement, constraints, measure policy and changed flags. On invoke it
 * hands them to NotificationHelper.renderLayout with the supplied Composer and adjusted flags.
 */
package app.list.animation;

import kotlin.Unit;

import composable.ComposableBlock;

import compose.Composer;
import compose.ComposerUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import notifications.NotificationHelper;

import showcase.ShowcaseMsg;

public final class LayoutLambda implements Function2 {
    public final int $$changed;
    public final Function0 $arrangement;
    public final ShowcaseMsg $constraints;
    public final int $count;
    public final boolean $isVertical;
    public final ComposableBlock $measurePolicy;
    public final boolean $reverseLayout;
    public final int $spacing;

    public LayoutLambda(boolean reverseLayout,
                        boolean isVertical,
                        int spacing,
                        int count,
                        Function0 arrangement,
                        ShowcaseMsg constraints,
                        ComposableBlock measurePolicy,
                        int changed) {
        this.$reverseLayout = reverseLayout;
        this.$isVertical = isVertical;
        this.$spacing = spacing;
        this.$count = count;
        this.$arrangement = arrangement;
        this.$constraints = constraints;
        this.$measurePolicy = measurePolicy;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // Bit 1 is ORed into the captured flags before ComposerUtil adjusts them; for example,
        // captured flags of 6 become 7 first.
        int changed = ComposerUtil.updateChangedFlags(this.$$changed | 1);
        NotificationHelper.renderLayout(this.$reverseLayout,
                this.$isVertical, this.$spacing, this.$count,
                this.$arrangement, this.$constraints, this.$measurePolicy, composer, changed);
        return Unit.INSTANCE;
    }
}
