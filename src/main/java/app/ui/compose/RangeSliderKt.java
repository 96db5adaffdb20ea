/*
 * Composes a range-slider drawing. RangeSliderWithState reads count, max limit, max offset and
 * scrolling from a ScrollMeasureState and passes them as RangeSlider's value, height, width and
 * pulse flag. RangeSlider validates the fractions, remembers a SegmentedRingDrawer keyed on its
 * inputs, and hands it with a sized modifier to MeetingUiHelpers.drawWithModifier. Both
 * composables use changed masks with three bits per parameter to decide whether to skip. Each
 * registers a restart block that reruns it with the saved arguments.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.c_2;
import drawing.DrawScope;
import kotlin.jvm.functions.Function1;
import geometry.Points;
import meeting.ui.MeetingUiHelpers;
import modifier.Modifier;
import paint.Brush;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public abstract class RangeSliderKt {
    public static final float minWidth;
    public static final float minHeight;

    static {
        minWidth = 60;
        minHeight = 4;
    }

    public static final void RangeSliderWithState(ScrollMeasureState sliderState, Modifier modifier, float minFraction, float maxFraction, RangeSliderColors colors, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1520560336);
        int dirty;
        // In each three-bit slot, 4 marks the argument as changed and 2 as unchanged. The composer
        // is asked only when the caller left the slot at zero.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(sliderState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0xd80 gives both fraction slots pattern 3, so they are never compared.
        int flags = ((changed & 0x30) == 0 ? dirty | (composerImpl.changed(modifier) ? 32 : 16) : dirty) | 0xd80;
        if ((changed & 0x6000) == 0) {
            // The colors slot uses changedInstance instead of changed when the caller set bit
            // 0x8000.
            flags |= ((0x8000 & changed) == 0 ? composerImpl.changed(colors) : composerImpl.changedInstance(colors)) ? 16384 : 8192;
        }
        // Skipping needs the mask 0x2493 to equal 0x2492, which means bit 0 clear and every
        // checked slot unchanged, and the composer must also report that it may skip.
        if ((flags & 0x2493) == 9362 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // On a restart with bit 0 set and valid defaults, the saved fractions are kept.
            // Otherwise they become 0.2 and 0.8, and the restart block below captures those
            // values.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                minFraction = 0.2F;
                maxFraction = 0.8F;
            }
            composerImpl.endDefaults();
            int count = sliderState.getCount();
            int maxLimit = sliderState.getMaxLimit();
            int maxOffset = ((Number) sliderState.maxOffset.getValue()).intValue();
            boolean scrolling = sliderState.scrollState.isScrolling();
            // The forwarded flags move each slot to its RangeSlider position. Modifier bits 0x70
            // shifted left by 6 land at 0x1c00, and the fraction and color slots shifted by 9 land
            // at 0x70000, 0x380000 and 0x1c00000. The state-derived arguments get zero slots, so
            // RangeSlider compares them itself.
            int shifted = flags << 9;
            RangeSlider(count, maxLimit, maxOffset, modifier, scrolling, minFraction, maxFraction, colors, composerImpl, flags << 6 & 0x1c00 | 0x70000 & shifted | 0x380000 & shifted | shifted & 0x1c00000);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RangeSliderStateBlock(sliderState, modifier, minFraction, maxFraction, colors, changed);
        }
    }

    public static final void RangeSlider(int value, int height, int width, Modifier modifier, boolean pulseDotsEnabled, float minFraction, float maxFraction, RangeSliderColors coreColors, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(481348447);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(height) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(width) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(pulseDotsEnabled) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.changed(minFraction) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.changed(maxFraction) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= ((changed & 0x1000000) == 0 ? composerImpl.changed(coreColors) : composerImpl.changedInstance(coreColors)) ? 8388608 : 4194304;
        }
        // Skipping needs all eight slots to read unchanged and bit 0 clear, that is, the mask
        // 0x492493 must equal 0x492492.
        if ((4793491 & dirty) == 4793490 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The fractions must satisfy 0 < min <= max < 1. The defaults 0.2 and 0.8 pass, min 0
            // throws at the first check, and max 1 throws at the third.
            if (!(0.0f < minFraction)) {
                throw new IllegalArgumentException("min should be > 0f.");
            }
            if (!(minFraction <= maxFraction)) {
                throw new IllegalArgumentException("min should be < max.");
            }
            if (!(maxFraction < 1.0f)) {
                throw new IllegalArgumentException("max should be less than 1f.");
            }
            // Without a positive width and height nothing is drawn. The restart group is ended
            // here with a classId 0 block, so each path ends it exactly once.
            if (width <= 0 || height <= 0) {
                RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new RangeSliderBlock(value, height, width, modifier, pulseDotsEnabled, minFraction, maxFraction, coreColors, changed, 0);
                    return;
                }
                return;
            }
            Modifier sizedModifier = c_2.l(modifier, minWidth, minHeight);
            composerImpl.startReplaceableGroup(1526437958);
            // The drawer is rebuilt when any input it uses reads as changed (slot pattern 4, or
            // the instance check for colors) or when nothing has been remembered yet. The modifier
            // is left out because it only affects the sized modifier.
            boolean invalid = ((dirty & 0x380) == 256) | ((dirty & 0x70) == 32) | ((0x70000 & dirty) == 131072)
                    | ((0x380000 & dirty) == 1048576) | ((dirty & 0xe) == 4)
                    | ((0x1c00000 & dirty) == 8388608 || ((dirty & 0x1000000) != 0 && composerImpl.changedInstance(coreColors)))
                    | ((dirty & 0xe000) == 16384);
            Object rememberedValue = composerImpl.rememberedValue();
            if (invalid || rememberedValue == ComposerEmpty.INSTANCE) {
                SegmentedRingDrawer segmentedRingDrawer = new SegmentedRingDrawer(width, height, minFraction, maxFraction, value, coreColors, pulseDotsEnabled);
                composerImpl.updateRememberedValue(segmentedRingDrawer);
                rememberedValue = segmentedRingDrawer;
            }
            Function1 action1 = (Function1) rememberedValue;
            composerImpl.endReplaceableGroup(false);
            MeetingUiHelpers.drawWithModifier(sizedModifier, action1, composerImpl, 0);
        }
        RecomposeScope endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new RangeSliderBlock(value, height, width, modifier, pulseDotsEnabled, minFraction, maxFraction, coreColors, changed, 1);
        }
    }

    /**
     * Draws one line from start to end at the given cross-axis offset; the axes are swapped when vertical is false.
     */
    public static final void drawTrack(boolean vertical, float offset, DrawScope drawScope, float strokeWidth, Brush brush, float start, float end) {
        // When vertical, offset 5 with start 0 and end 10 draws from (5,0) to (5,10). When
        // horizontal, the same values draw from (0,5) to (10,5).
        DrawScope.drawLine(drawScope, brush, vertical ? Points.of(offset, start) : Points.of(start, offset), vertical ? Points.of(offset, end) : Points.of(end, offset), strokeWidth, 1, 0.0F,
                480);
    }
}
