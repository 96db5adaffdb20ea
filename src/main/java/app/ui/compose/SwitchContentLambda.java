/*
 * Replays one of seven parameterless content calls, chosen by selector, each given only the f0.m
 * value and the adjusted flags. No other values are captured, so the selector alone decides which
 * call runs.
 */
package app.ui.compose;

import app.analytics.AnalyticsRenderer;
import app.common.AppUtils;
import app.render.ContentRenderers;
import app.ui.StepContent;

public final class SwitchContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 maps to AppUtils.ContentScreen, 1 to stepTwoContent, 2 to stepThreeContent, 3 to
     * stepOneContent, 4 to renderAnalytics, and 5 to android.support.v4.media.session.b_2.j. Any
     * other value maps to ContentRenderers.renderStatus. The step numbers do not follow the
     * selector order.
     */
    public final int selector;
    public final int flags;

    /**
     * flags comes first and selector second, the reverse of the field declaration order.
     */
    public SwitchContentLambda(int flags, int selector) {
        this.selector = selector;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        switch (this.selector) {
            case 0: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                // For flags 2 this passes 3 to f0.d_2.b0, and every branch repeats the same
                // adjustment.
                updatedFlags = f0.d_2.b0(this.flags | 1);
                AppUtils.ContentScreen(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                StepContent.stepTwoContent(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                StepContent.stepThreeContent(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                // Selector 3, not 1, leads to stepOneContent.
                StepContent.stepOneContent(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                AnalyticsRenderer.renderAnalytics(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                android.support.v4.media.session.b_2.j(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(this.flags | 1);
                ContentRenderers.renderStatus(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
