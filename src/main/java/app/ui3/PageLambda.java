/*
 * Implements thirteen composable content blocks in one Function2 class, and a fixed int index
 * chooses the block for each instance. The static initializer creates one shared instance for each
 * index from 0 to 12, and other classes wrap these in ComposableLambdaImpl. invoke switches on
 * index, and only two indices emit anything: index 5 draws a title and a subtitle, and index 8
 * draws one displayMedium text. Every other index ends after the changed-bits check, and all
 * branches return kotlin.Unit.INSTANCE.
 */
package app.ui3;

import U.N2_2;
import app.res.StringResourcesKt;
import app.sizes.AppColors;
import app.sizes.AppDimens;
import app.sizes.AppSize;
import app.sizes.Typography;
import f0.W0_2;

public final class PageLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The fields CardLambda through BannerLambda map to indices 0 to 12 in declaration order.
     * Behaviour depends only on index, not on the field name.
     */
    public static final PageLambda CardLambda;
    public static final PageLambda DialogLambda;
    public static final PageLambda ButtonLambda;
    public static final PageLambda IconLambda;
    public static final PageLambda TitleLambda;
    /**
     * Index 5, which draws both the title and the subtitle texts.
     */
    public static final PageLambda SubtitleLambda;
    public static final PageLambda ToolbarLambda;
    public static final PageLambda EmptyStateLambda;
    /**
     * Index 8, the other block that draws.
     */
    public static final PageLambda ListLambda;
    public static final PageLambda ErrorLambda;
    public static final PageLambda FooterLambda;
    public static final PageLambda HeaderLambda;
    public static final PageLambda BannerLambda;
    /**
     * Chooses the switch branch in invoke. Values 0 to 11 have their own case; every other value,
     * including 12 and any negative number, takes default.
     */
    public final int index;

    static {
        // Each index from 0 to 12 gets exactly one shared instance, and no two fields hold the
        // same index. BannerLambda is therefore the only shared instance that reaches the default
        // branch.
        CardLambda = new PageLambda(0);
        DialogLambda = new PageLambda(1);
        ButtonLambda = new PageLambda(2);
        IconLambda = new PageLambda(3);
        TitleLambda = new PageLambda(4);
        SubtitleLambda = new PageLambda(5);
        ToolbarLambda = new PageLambda(6);
        EmptyStateLambda = new PageLambda(7);
        ListLambda = new PageLambda(8);
        ErrorLambda = new PageLambda(9);
        FooterLambda = new PageLambda(10);
        HeaderLambda = new PageLambda(11);
        BannerLambda = new PageLambda(12);
    }

    /**
     * The constructor is public, so an instance can be built with any index. Values above 11 or
     * below 0 behave like BannerLambda.
     */
    public PageLambda(final int n) {
        this.index = n;
    }

    // Each case skips its group when nothing changed and the composer allows skipping.
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.index) {
            // Cases 0 to 4, 6, 7, 9, 10, 11 and default all share this body with no drawing code,
            // so instances with those indices differ only in their index.
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // Worked bits: changedArg 6 gives 6 & 3 = 2, so y() is called, and L() follows
                    // if y() returns true. changedArg 5 gives 1 and changedArg 7 gives 3, so
                    // neither y() nor L() is called. Either way this case emits nothing.
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    f0.r composerImpl;
                    // Unlike the empty cases, the drawing sits in the else branch. It runs when
                    // the low two bits are not 2, or when they are 2 and y() returns false.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (f0.r) composer).y()) {
                        composerImpl.L();
                    } else {
                        // Both texts start from Modifier.Companion. Their sizes, typography and
                        // colors come from calls to k with the AppDimens locals.
                        r0.n_2 modifier = androidx.compose.ui.Modifier.Companion;
                        W0_2 sizeLocal = AppDimens.localAppSize;
                        f0.r current = (f0.r) composer;
                        // The title's modifier passes AppSize.large as the second float argument
                        // of a_2.o. The subtitle below makes the same call with AppSize.small.
                        androidx.compose.ui.Modifier titleModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0F,
                                ((AppSize) current.k(sizeLocal)).large, 0.0F, 0.0F, 13);
                        // The title comes from string resource 2131951791 and the subtitle from
                        // 2131951790. Both are looked up on every pass that reaches this branch.
                        String title = StringResourcesKt.stringResource(composer, 2131951791);
                        W0_2 typographyLocal = AppDimens.localTypography;
                        Z0.K_2 titleStyle = ((Typography) current.k(typographyLocal)).headlineMedium;
                        W0_2 colorsLocal = AppDimens.localAppColors;
                        // The title is emitted first, with headlineMedium and primaryText, so it
                        // comes before the subtitle in composition order. Both calls pass new
                        // k1.i_2(3) and the same trailing int 65016.
                        N2_2.b(title, titleModifier, ((AppColors) current.k(colorsLocal)).primaryText, 0L, null, null,
                                null, 0L, null, new k1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                                65016);
                        androidx.compose.ui.Modifier subtitleModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0F,
                                ((AppSize) current.k(sizeLocal)).small, 0.0F, 0.0F, 13);
                        String subtitle = StringResourcesKt.stringResource(composer, 2131951790);
                        Z0.K_2 subtitleStyle = ((Typography) current.k(typographyLocal)).bodySmall;
                        // The subtitle uses bodySmall and secondaryText. Apart from modifier,
                        // text, color and style, its arguments match the title call.
                        N2_2.b(subtitle, subtitleModifier, ((AppColors) current.k(colorsLocal)).secondaryText, 0L,
                                null, null, null, 0L, null, new k1.i_2(3), 0L, 0, false, 0, 0, null, subtitleStyle,
                                composer, 0, 0, 65016);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    f0.r composerImpl;
                    // Uses the same else-branch rule as case 5: it draws unless the low bits equal
                    // 2 and y() returns true.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (f0.r) composer).y()) {
                        composerImpl.L();
                    } else {
                        // Draws one text from string resource 2131952717 with a null modifier, no
                        // k1.i_2 argument, displayMedium style and primaryText color. Its trailing
                        // int is 65530 rather than 65016.
                        String text = StringResourcesKt.stringResource(composer, 2131952717);
                        W0_2 typographyLocal = AppDimens.localTypography;
                        f0.r current = (f0.r) composer;
                        Z0.K_2 textStyle = ((Typography) current.k(typographyLocal)).displayMedium;
                        N2_2.b(text, null, ((AppColors) current.k(AppDimens.localAppColors)).primaryText, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0,
                                65530);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Reached by BannerLambda (index 12) and by any instance built with an index outside 0
            // to 11.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        f0.r composerImpl = (f0.r) composer;
                        if (composerImpl.y()) {
                            composerImpl.L();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
