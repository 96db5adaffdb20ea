/*
 * Function2 that holds one composable body per kind, each driven by a single captured callback.
 * Every branch reads the changed-flags integer, runs its body unless the composer can skip, and
 * returns Unit. Kinds 0 to 2 and the default pass localized strings and the callback to K_2.e.
 * Kinds 3 and 4 draw a caption-sized text whose click handler is remembered across recompositions,
 * and kind 5 lays out a title, a gradient button and a note. Sizes, colors and typography all come
 * from the AppDimens composition locals.
 */
package app.ui.compose2;

import kotlin.Unit;
import app.sizes.AppColors;
import app.sizes.AppDimens;
import app.sizes.AppSize;
import app.sizes.Typography;
import collections.ArraysKt;
import com.google.firestore.v1.K_2;
import graphics.Color;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import ui.Modifier2;
import ui.ModifierCompanion;
import widgets.CommonWidgets;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The only behavior input; every branch routes interaction to it, either directly or through a
     * remembered ClickCallback.
     */
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * The constructor takes the callback first and the kind second, the reverse of the field
     * declarations.
     */
    public ScreenContent(kotlin.jvm.functions.Function0 onAction, int kind) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch skips to the group end when nothing changed and the composer may skip.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits equal 2 and the composer is
                // skipping: flags 6 (binary 110) give 2 and may skip, while flags 3 give 3 and
                // always render.
                if ((intValue & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The trailing 0 and 4 are passed as given, and the 0.0f sits where the
                    // default branch passes a spacing read from LocalSizes.
                    K_2.e(StringResources.stringResource(composer, 2131951831), StringResources.stringResource(composer, 2131951825), 0.0f, this.onAction, composer, 0, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    K_2.e(StringResources.stringResource(composer2, 2131952641), StringResources.stringResource(composer2, 2131952639), 0.0f, this.onAction, composer2, 0, 4);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    K_2.e(StringResources.stringResource(composer3, 2131952581), StringResources.stringResource(composer3, 2131952578), 0.0f, this.onAction, composer3, 0, 4);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    ModifierCompanion modifier = ModifierCompanion.Companion;
                    ComposerImpl composer5 = (ComposerImpl) composer4;
                    // The replace group wraps only the remember logic, so this start and the
                    // end(false) below must stay paired to keep the composer's groups balanced.
                    composer5.startReplaceGroup(1527408534);
                    kotlin.jvm.functions.Function0 action = this.onAction;
                    // A new ClickCallback is built only when the callback differs from the last
                    // one seen or nothing is remembered yet, so an unchanged callback keeps the
                    // same handler instance across recompositions.
                    boolean actionChanged = composer5.changed(action);
                    Object rememberedAction = composer5.rememberedValue();
                    if (actionChanged || rememberedAction == ComposerCompanion.Empty) {
                        rememberedAction = new app.ui.screens.ClickCallback(action, 6);
                        composer5.updateRememberedValue(rememberedAction);
                    }
                    kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) rememberedAction;
                    composer5.end(false);
                    // The remembered handler goes into a_2.e, and that result goes into a_2.l
                    // together with the s and m entries of LocalSizes, which is consumed once for
                    // each value.
                    Modifier2 paddedModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(7, null, modifier, clickAction, false), ((AppSize) composer5.consume(AppDimens.LocalSizes)).s, ((AppSize) composer5.consume(AppDimens.LocalSizes)).m);
                    String label = StringResources.stringResource(composer5, 2131952854);
                    // Kinds 3 and 4 differ only in the group key, the ClickCallback number, the
                    // string resource and the color, which is actionText here and primaryText
                    // there.
                    material.TextKt.Text(label, paddedModifier, ((AppColors) composer5.consume(AppDimens.LocalColors)).actionText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer5.consume(AppDimens.LocalTypography)).captionLarge, composer5, 0, 0, 65528);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                    ModifierCompanion modifier2 = ModifierCompanion.Companion;
                    ComposerImpl composer7 = (ComposerImpl) composer6;
                    // Uses its own group key, distinct from the one in kind 3.
                    composer7.startReplaceGroup(1527423605);
                    kotlin.jvm.functions.Function0 callback = this.onAction;
                    boolean callbackChanged = composer7.changed(callback);
                    Object cachedAction = composer7.rememberedValue();
                    if (callbackChanged || cachedAction == ComposerCompanion.Empty) {
                        cachedAction = new app.ui.screens.ClickCallback(callback, 7);
                        composer7.updateRememberedValue(cachedAction);
                    }
                    kotlin.jvm.functions.Function0 clickHandler = (kotlin.jvm.functions.Function0) cachedAction;
                    composer7.end(false);
                    Modifier2 linkModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(7, null, modifier2, clickHandler, false), ((AppSize) composer7.consume(AppDimens.LocalSizes)).s, ((AppSize) composer7.consume(AppDimens.LocalSizes)).m);
                    String linkLabel = StringResources.stringResource(composer7, 2131951670);
                    material.TextKt.Text(linkLabel, linkModifier, ((AppColors) composer7.consume(AppDimens.LocalColors)).primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer7.consume(AppDimens.LocalTypography)).captionLarge, composer7, 0, 0, 65528);
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer8 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) != 2 || !((ComposerImpl) composer8).getSkipping()) {
                    ModifierCompanion modifier3 = ModifierCompanion.Companion;
                    // Each element gets its own modifier from a_2.o, varying only the second
                    // argument: xl before the title and the button, s before the note. The 13 is
                    // passed as given.
                    Modifier2 titleModifier = androidx.compose.foundation.layout.a_2.o(modifier3, 0.0f, ((AppSize) ((ComposerImpl) composer8).consume(AppDimens.LocalSizes)).xl, 0.0f, 0.0f, 13);
                    String title = StringResources.stringResource(composer8, 2131951796);
                    // The mask 65016 is 65528 with bit 9 (512) cleared. That matches the tenth
                    // argument, TextAlign(3), which is supplied here and is null in kinds 3 and 4.
                    material.TextKt.Text(title, titleModifier, ((AppColors) ((ComposerImpl) composer8).consume(AppDimens.LocalColors)).primaryText, 0L, null, null, null, 0L, null, new text.TextAlign(3), 0L, 0, false, 0, 0, null, ((Typography) ((ComposerImpl) composer8).consume(AppDimens.LocalTypography)).headlineMedium, composer8, 0, 0, 65016);
                    Modifier2 buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier3, 0.0f, ((AppSize) ((ComposerImpl) composer8).consume(AppDimens.LocalSizes)).xl, 0.0f, 0.0f, 13);
                    String buttonLabel = StringResources.stringResource(composer8, 2131951793);
                    // The button text color comes from a static AppColors member, not from the
                    // LocalColors composition local that the texts use.
                    long buttonTextColor = AppColors.gradientButtonText;
                    // The gradient is a two-entry list from gradientStart to gradientEnd, and this
                    // button is the only place kind 5 passes the callback.
                    CommonWidgets.GradientButton(buttonModifier, buttonLabel, buttonTextColor, this.onAction, true, false, ArraysKt.asList(new Color[]{new Color(AppColors.gradientStart), new Color(AppColors.gradientEnd)}), null, 0L, 0L, composer8, 221184, 896);
                    Modifier2 noteModifier = androidx.compose.foundation.layout.a_2.o(modifier3, 0.0f, ((AppSize) ((ComposerImpl) composer8).consume(AppDimens.LocalSizes)).s, 0.0f, 0.0f, 13);
                    String note = StringResources.stringResource(composer8, 2131951794);
                    material.TextKt.Text(note, noteModifier, ((AppColors) ((ComposerImpl) composer8).consume(AppDimens.LocalColors)).secondaryText, 0L, null, null, null, 0L, null, new text.TextAlign(3), 0L, 0, false, 0, 0, null, ((Typography) ((ComposerImpl) composer8).consume(AppDimens.LocalTypography)).captionSmall, composer8, 0, 0, 65016);
                } else {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) != 2 || !((ComposerImpl) composer9).getSkipping()) {
                    // The default branch covers every kind above 5 and any negative kind.
                    String heading = StringResources.stringResource(composer9, 2131952785);
                    float spacing = ((AppSize) ((ComposerImpl) composer9).consume(AppDimens.LocalSizes)).m;
                    // Unlike kinds 0 to 2, this passes an empty second string, a spacing from
                    // LocalSizes and the trailing arguments 48 and 0.
                    K_2.e(heading, "", spacing, this.onAction, composer9, 48, 0);
                } else {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
