/*
 * Builds one of nine UI blocks, picked by kind in invoke, from the two values each instance holds.
 * invoke receives a composer object and an integer of flag bits. Each case first checks the low
 * two bits of those flags and may return early. It then casts first and second to the types that
 * case needs and calls shared drawing functions with theme values read from the AppDimens locals.
 * Several cases keep a handler or span between calls by storing it with b0 and reading it back
 * with H, and each R call is followed by a p(false) on the same path before the case returns or
 * throws.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import f0.V0_2;
import f0.W0_2;

import app.sizes.AppColors;
import app.sizes.AppDimens;
import app.sizes.AppSize;
import app.sizes.Typography;
import app.viewstate.SettingsViewState;
import app.conversation.ConversationViewModel;
import app.analytics.ContentRendererE;
import app.ui3.DismissibleDialogs;
import app.ui3.TimedActionJob;
import app.ui3.EmptyStateContent;
import app.ui3.ActionWrapper;
import app.voice.ui.AudioComposeUtils;
import app.form.SuccessState;
import app.form.FormState;
import app.conversation2.ConversationActionHandler;
import app.conversation2.ConversationTaskRunner;
import app.profile.UpdateRequest;
import app.profile.UpdateRequestState;
import app.identification.IdentificationOptions;
import ui.state.SpeakersViewState;
import viewmodel2.ActivityHost;
import me.ava.android.ui.identification.IdentificationActivity;
import me.ava.android.ui.transcript.TranscriptActivity;

/**
 * Composable content blocks sharing one class; {@code kind} selects the block.
 */
public final class ComposeLambda implements Function2 {
    /**
     * Selects the case in invoke: 0 to 7 have their own blocks, and every other value, negative
     * ones included, falls to the success-dialog block at default.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a click callback in cases 0 and 1 (null is allowed in case 0 and
     * switches to plain text), the screen's activity in cases 2 and 6, the speakers state in case
     * 3, a float source in case 4, an action in case 5 and default, and the title string in case
     * 7.
     */
    public final Object first;
    /**
     * Also depends on kind: the text in case 0, an UpdateRequestState in case 1, a string for the
     * screen body in case 2, the view model in case 3, the speakers state in case 5,
     * identification options in case 6, a subtitle in case 7 and a SuccessState by default; a
     * wrong type shows up as ClassCastException only when invoke runs.
     */
    public final Object second;

    public ComposeLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the same fields as the other constructor but takes the arguments in another order; the
     * Function0 parameter type keeps the two overloads apart, so first can only be a function
     * here.
     */
    public ComposeLambda(Object second, Function0 first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0.S_2 empty = f0.l.a;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        f0.m composer = (f0.m) obj;
        switch (this.kind) {
            case 0: {
                // Early exit shared by every case: when obj2 & 3 equals 2 (for example obj2 = 6)
                // and composerImpl.y() is true, only L() runs and nothing is built; obj2 = 7 gives
                // 3, so the block is always built.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                r0.n_2 modifierCompanion = r0.n_2.a;
                Z0.f_2 text = (Z0.f_2) second;
                Function0 onClick = (Function0) first;
                // A non-null onClick draws clickable text through P.c0_2.c, while null draws the
                // same text in textSecondary with labelSmall through U.N2_2.c; both branches use
                // the same a_2.l modifier made from the xl and l sizes.
                if (onClick != null) {
                    f0.r composerImpl = (f0.r) composer;
                    composerImpl.R(1563550275);
                    W0_2 dimensLocal = AppDimens.LocalDimens;
                    r0.q_2 modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, ((AppSize) composerImpl.k(dimensLocal)).xl, ((AppSize) composerImpl.k(dimensLocal)).l);
                    composerImpl.R(1574464051);
                    // The handler is rebuilt when f reports a change for text or onClick, or when
                    // H returns empty; otherwise the stored LinkClickHandler is reused, so it does
                    // not outlive a change of either input.
                    boolean changed = composerImpl.f(text) | composerImpl.f(onClick);
                    Object remembered = composerImpl.H();
                    if (changed || remembered == empty) {
                        remembered = new LinkClickHandler(text, onClick, 0);
                        composerImpl.b0(remembered);
                    }
                    Function1 clickHandler = (Function1) remembered;
                    composerImpl.p(false);
                    P.c0_2.c(text, modifier, null, false, 0, 0, null, clickHandler, composerImpl, 0, 124);
                    composerImpl.p(false);
                } else {
                    f0.r composerImpl = (f0.r) composer;
                    composerImpl.R(1563957553);
                    W0_2 dimensLocal = AppDimens.LocalDimens;
                    r0.q_2 modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, ((AppSize) composerImpl.k(dimensLocal)).xl, ((AppSize) composerImpl.k(dimensLocal)).l);
                    Z0.K_2 labelSmall = ((Typography) composerImpl.k(AppDimens.LocalTypography)).labelSmall;
                    U.N2_2.c(text, modifier, ((AppColors) composerImpl.k(AppDimens.LocalColors)).textSecondary, 0L, null, null, null, 0L, null, new k1.i_2(5), 0L,
                            0, false, 0, 0, null, null, labelSmall, composerImpl, 0, 0, 130552);
                    composerImpl.p(false);
                }
                return unit;
            }
            case 1: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                UpdateRequestState requestState = (UpdateRequestState) second;
                // The title is picked by ordinal position 0 or 1, so reordering the UpdateRequest
                // constants changes which title each request gets, while the subtitle below
                // compares against the named constants.
                int ordinal = requestState.request.ordinal();
                String title;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any other request value closes the group with p(false) before throwing,
                        // so R and p stay paired on the error path too.
                        f0.r composerImpl = (f0.r) composer;
                        composerImpl.R(-803924391);
                        composerImpl.p(false);
                        throw new B2.Q_2(0);
                    }
                    f0.r composerImpl = (f0.r) composer;
                    title = f0.n_2.i(composerImpl, -803918608, 2131952646, composerImpl, false);
                } else {
                    f0.r composerImpl = (f0.r) composer;
                    title = f0.n_2.i(composerImpl, -803922131, 2131952648, composerImpl, false);
                }
                f0.r composerImpl = (f0.r) composer;
                composerImpl.R(-803915532);
                UpdateRequest userName = UpdateRequest.UserName;
                UpdateRequest request = requestState.request;
                String subtitle;
                // UserName takes the literal subtitle and DisplayName reads a string resource;
                // anything else throws the same B2.Q_2 as the title check.
                if (request == userName) {
                    subtitle = "";
                } else {
                    if (request != UpdateRequest.DisplayName) {
                        throw new B2.Q_2(0);
                    }
                    subtitle = q6.a_2.R(composerImpl, 2131952578);
                }
                composerImpl.p(false);
                // first goes in as the callback argument with 0.0f, while case 7 calls the same
                // K_2.e with a null callback and 77.0f.
                com.google.firestore.v1.K_2.e(title, subtitle, 0.0f, (Function0) first, composerImpl, 0, 4);
                return unit;
            }
            case 2: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                int transcriptMarker = TranscriptActivity.classMarker;
                ActivityHost host = (TranscriptActivity) first;
                // The settings state is read once and given both to Theme, for isDarkTheme, and to
                // ScreenBodyLambda, so the body and the theme see the same value.
                V0_2 settingsState = f0.d_2.y(host.getScreenViewModel().uiState, composer, 0);
                AppDimens.Theme(((SettingsViewState) settingsState.getValue()).isDarkTheme(), null, null, false,
                        n0.b_2.b(946867959, new ScreenBodyLambda(host, 3, (String) second, settingsState), composer), composer, 27648, 6);
                return unit;
            }
            case 3: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                f0.r composerImpl = (f0.r) composer;
                composerImpl.R(-639043411);
                // The edit banner and the confirmation dialog are tested separately, so both, one
                // or neither can show in a single pass.
                SpeakersViewState speakersViewState = (SpeakersViewState) first;
                boolean editBannerVisible = speakersViewState.isEditNumberBannerVisible;
                ConversationViewModel conversationViewModel = (ConversationViewModel) second;
                if (editBannerVisible) {
                    composerImpl.R(-639038700);
                    // Unlike case 0, only the empty check guards these stored objects, so once
                    // stored each one keeps the view model it was built with.
                    Object rememberedHandler = composerImpl.H();
                    if (rememberedHandler == empty) {
                        rememberedHandler = new ConversationActionHandler(conversationViewModel, 22);
                        composerImpl.b0(rememberedHandler);
                    }
                    Function1 handler = (Function1) rememberedHandler;
                    Object rememberedAction = f0.n_2.f(composerImpl, false, -639035747);
                    if (rememberedAction == empty) {
                        rememberedAction = new ConversationTaskRunner(conversationViewModel, 25);
                        composerImpl.b0(rememberedAction);
                    }
                    Function0 action = (Function0) rememberedAction;
                    composerImpl.p(false);
                    ContentRendererE.showEditBanner(speakersViewState, handler, action, composerImpl, 432);
                }
                composerImpl.p(false);
                if (speakersViewState.isConfirmationNumberBannerVisible) {
                    composerImpl.R(-639026913);
                    Object rememberedAction = composerImpl.H();
                    if (rememberedAction == empty) {
                        rememberedAction = new ConversationTaskRunner(conversationViewModel, 26);
                        composerImpl.b0(rememberedAction);
                    }
                    Function0 action = (Function0) rememberedAction;
                    composerImpl.p(false);
                    DismissibleDialogs.showDialog(speakersViewState, action, composerImpl, 48);
                }
                return unit;
            }
            case 4: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                // first must return a Number; its float value is read on every pass of this case
                // and passed to AnimatedIndicatorBars with second as the mode.
                float fFloatValue = ((Number) ((Function0) first).invoke()).floatValue();
                AudioComposeUtils.AnimatedIndicatorBars(null, (Mode) second, 0, 0, fFloatValue, composer, 0, 13);
                return unit;
            }
            case 5: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                SpeakersViewState speakersViewState = (SpeakersViewState) second;
                Boolean bool = speakersViewState.isConfirmationNumberBannerVisible;
                f0.r composerImpl = (f0.r) composer;
                composerImpl.R(706148032);
                // TimedActionJob is rebuilt whenever f reports a change for the speakers state or
                // the action, and is then passed with the banner flag to f0.d_2.f.
                boolean stateChanged = composerImpl.f(speakersViewState);
                Function0 action = (Function0) first;
                boolean changed = stateChanged | composerImpl.f(action);
                Object remembered = composerImpl.H();
                if (changed || remembered == empty) {
                    remembered = new TimedActionJob(speakersViewState, action, null);
                    composerImpl.b0(remembered);
                }
                Function2 effect = (Function2) remembered;
                composerImpl.p(false);
                f0.d_2.f(composerImpl, bool, effect);
                // EmptyStateContent receives the same action as the job, plus the iconTint color
                // from LocalColors.
                long tint = ((AppColors) composerImpl.k(AppDimens.LocalColors)).iconTint;
                ContentRendererE.showContent(n0.b_2.b(-2085019161, new EmptyStateContent(action, tint), composerImpl), composerImpl, 6);
                return unit;
            }
            case 6: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                int identificationMarker = IdentificationActivity.classMarker;
                IdentificationActivity identificationActivity = (IdentificationActivity) first;
                // Unlike case 2, Theme gets a fixed false as its first argument; the form state is
                // read once and passed into ScreenBodyLambda with the activity and the options.
                FormState formState = (FormState) f0.d_2.y(identificationActivity.getViewModel().uiState, composer, 0).getValue();
                AppDimens.Theme(false, null, null, false,
                        n0.b_2.b(1145694143, new ScreenBodyLambda(formState, 6, identificationActivity, (IdentificationOptions) second), composer), composer, 24576, 15);
                return unit;
            }
            case 7: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                String str = (String) second;
                // first becomes the title and second the subtitle, with width 77.0f and no
                // callback.
                com.google.firestore.v1.K_2.e((String) first, str, 77.0f, null, composer, 384, 8);
                return unit;
            }
            default: {
                if ((3 & ((Number) obj2).intValue()) == 2) {
                    f0.r composerImpl = (f0.r) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                W0_2 typographyLocal = AppDimens.LocalTypography;
                f0.r composerImpl = (f0.r) composer;
                e1.j_2 linkFontWeight = ((Typography) composerImpl.k(typographyLocal)).bodySmall.a.c;
                Z0.K_2 labelStyle = ((Typography) composerImpl.k(typographyLocal)).labelMedium;
                W0_2 colorsLocal = AppDimens.LocalColors;
                long textColor = ((AppColors) composerImpl.k(colorsLocal)).textSecondary;
                composerImpl.R(274020711);
                // baseSpan is created only when H returns empty, from textSecondary and two fields
                // of labelMedium's a; no inputs are compared, so it keeps the values read on the
                // pass that created it.
                Object remembered = composerImpl.H();
                if (remembered == empty) {
                    Z0.B_2 labelSpan;
                    Z0.B_2 newSpan = new Z0.B_2(textColor, (labelSpan = labelStyle.a).b, labelSpan.c, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65528);
                    composerImpl.b0(newSpan);
                    remembered = newSpan;
                }
                Z0.B_2 baseSpan = (Z0.B_2) remembered;
                composerImpl.p(false);
                SuccessState successState = (SuccessState) second;
                Z0.f_2 body;
                // The second string is highlighted where it occurs inside the first one.
                if (successState.isRefillCredits) {
                    composerImpl.R(-95044239);
                    Z0.c_2 builder = new Z0.c_2();
                    String fullText = q6.a_2.R(composerImpl, 2131952827);
                    String linkText = q6.a_2.R(composerImpl, 2131952828);
                    int linkStart = Ic.p_2.q0(fullText, linkText, 0, false, 6);
                    // Worked example: if linkText has 10 characters and starts at 25, linkEnd is
                    // 35 and the highlight covers 25 to 35, while baseSpan still covers all of
                    // fullText underneath.
                    int linkEnd = linkText.length() + linkStart;
                    builder.d(fullText);
                    builder.b(baseSpan, 0, fullText.length());
                    composerImpl.R(274042010);
                    // A negative linkStart skips the highlight and leaves only baseSpan; linkEnd
                    // is then not used.
                    if (linkStart >= 0) {
                        builder.b(new Z0.B_2(((AppColors) composerImpl.k(colorsLocal)).primary, 0L, linkFontWeight, null, null, null, null, 0L, null, null, null,
                                0L, null, null, 65530), linkStart, linkEnd);
                    }
                    composerImpl.p(false);
                    body = builder.g();
                    composerImpl.p(false);
                } else {
                    composerImpl.R(-94294473);
                    Z0.c_2 builder = new Z0.c_2();
                    String fullText = q6.a_2.R(composerImpl, 2131952605);
                    String linkText = q6.a_2.R(composerImpl, 2131952606);
                    int linkStart = Ic.p_2.q0(fullText, linkText, 0, false, 6);
                    int linkEnd = linkText.length() + linkStart;
                    builder.d(fullText);
                    builder.b(baseSpan, 0, fullText.length());
                    composerImpl.R(274065793);
                    if (linkStart >= 0) {
                        builder.b(new Z0.B_2(((AppColors) composerImpl.k(colorsLocal)).primary, 0L, null, null, null, null, null, 0L, null, null,
                                null, 0L, k1.j_2.c, null, 61438), linkStart, linkEnd);
                        builder.a(linkStart, linkEnd, "BODY_CLICK", linkText);
                    }
                    composerImpl.p(false);
                    body = builder.g();
                    composerImpl.p(false);
                }
                // The title is chosen by the same isRefillCredits flag as the body, so title and
                // body always come from the same branch.
                Z0.f_2 title = new Z0.f_2(6,
                        successState.isRefillCredits ? f0.n_2.i(composerImpl, 274086232, 2131952609, composerImpl, false)
                        : f0.n_2.i(composerImpl, 274089047, 2131952607, composerImpl, false), null);
                float width = 77;
                composerImpl.R(274095154);
                // The ActionWrapper around first is built once, guarded only by the empty check,
                // so a different first supplied later is not picked up.
                Object rememberedAction = composerImpl.H();
                if (rememberedAction == empty) {
                    rememberedAction = new ActionWrapper((Function0) first, 8);
                    composerImpl.b0(rememberedAction);
                }
                Function0 action = (Function0) rememberedAction;
                composerImpl.p(false);
                com.google.firestore.v1.K_2.g(title, body, width, null, action, composerImpl, 28032, 0);
                return unit;
            }
        }
    }
}
