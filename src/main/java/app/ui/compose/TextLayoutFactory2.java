/*
 * Builds a TextMeasureSpec inside a replaceable group. It takes the holder's current text, or the
 * fallback when that text is empty, and styles it with the color held in colorState plus a second
 * color derived from it. It measures the result with the composer's density and font resolver. The
 * measured holder is wrapped with Integer.MAX_VALUE, false and constraints built from maxWidth.
 */
package app.ui.compose;

import app.common.AppUtils;
import colors.ColorKt;
import constraints.ConstraintsKt;
import fonts.FontFamilyResolver;
import kotlin.jvm.functions.Function2;
import graphics.Color;
import graphics.Density;
import locals.CompositionLocals;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableState;
import runtime.ObservedState;
import text.TextMeasureResult;
import textinput.TextHolder;
import textlayout.TextMeasureSpec;
import textlayout.TextStyle;

public final class TextLayoutFactory2 implements Function2 {
    public final TextHolder textHolder;
    public final int maxWidth;
    public final String fallbackText;
    public final MutableState colorState;

    public TextLayoutFactory2(TextHolder textHolder, int maxWidth, String fallbackText, MutableState colorState) {
        this.textHolder = textHolder;
        this.maxWidth = maxWidth;
        this.fallbackText = fallbackText;
        this.colorState = colorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1427075620);
        String text = this.textHolder.state.text;
        // Only a zero-length string falls back, so text made of spaces is shown as it is.
        String displayText = text.length() == 0 ? fallbackText : text;
        Object defaultTextStyle = TextStyle.Default;
        ObservedState observedColor = this.colorState;
        long value = ((Color) observedColor.getValue()).value;
        long value2 = ((Color) observedColor.getValue()).value;
        ColorKt.checkColor(value2);
        // The second style color keeps only bits 0xff00000000 of the base value and asks
        // ColorKt.withLuminance for 1.5 times the base luminance, after checkColor has accepted
        // that value.
        long withLuminance = ColorKt.withLuminance(0xff00000000L & value2, (float) (Color.luminanceOf(value2) * 1.5));
        // LocalDensity and LocalFontFamilyResolver are read through the composer, so this must run
        // during composition.
        TextMeasureResult createTextStyleHolder = AppUtils.createTextStyleHolder(displayText, new TextStyle(0L, value, null, null, 0L, 0, withLuminance, 16646141), (Density) composerImpl.consume(CompositionLocals.LocalDensity), (FontFamilyResolver) composerImpl.consume(CompositionLocals.LocalFontFamilyResolver));
        // maxWidth and 0 are passed to ConstraintsKt.constraintsOf with 13, and the resulting long
        // becomes the spec's constraints.
        long constraintsOf = ConstraintsKt.constraintsOf(maxWidth, 0, 13);
        TextMeasureSpec textMeasureSpec = new TextMeasureSpec(createTextStyleHolder, Integer.MAX_VALUE, false, constraintsOf);
        composerImpl.endReplaceableGroup(false);
        return textMeasureSpec;
    }
}
