/*
 * Packs up to four captured values and a selector so one two-argument callback type can replay
 * fourteen different screen and section calls. The constructors store values into the Object
 * fields state, extra, extraContent and content. invoke switches on selector, casts each field to
 * the type the chosen target expects and places it in that target's parameter order. A constructor
 * and a case therefore have to agree on which field holds what. A mismatch surfaces only at invoke
 * time, as a ClassCastException.
 */
package app.ui.compose;

import app.landara.LandaRaKt;
import app.content.ScreenContentKt;
import app.core.SettingsComposables;
import app.display.DisplayKt;
import app.login.EmailFormKt;
import app.login.state.EmailState;
import app.login.state.UsernameState;
import app.login.state.VerifyEmailState;
import app.model.ModelState;
import app.paywall.PaywallUiState;
import app.render.ContentRenderers;
import app.screens.ScreenRenderers;
import app.facebook.SharedUtils;
import app.ui.util.AppUtils;
import app.viewstate.ApiDomainViewState;
import app.viewstate.LandaRaState;
import app.viewstate.ListSectionState;
import app.viewstate.SettingsViewState;
import app.voice.ui.AudioComposeUtils;
import U.r1_2;
import ui.state.AccuracyViewState;
import ui.state.AudioViewState;
import ui.state.ConversationViewState;
import ui.state.SpeakersViewState;
import java.util.List;

public final class MultiContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 12 select named cases, and every other value falls
     * to the SpeakersPanel branch.
     */
    public final int selector;
    /**
     * The fields are typed Object because their meaning changes per case. For example, content is
     * a Function0 in case 1 but a List in cases 11 and 12.
     */
    public final Object state;
    public final Object extra;
    public final Object extraContent;
    public final Object content;
    public final int flags;

    /**
     * The fourth argument goes to content and the third, typed fb.e_2, goes to extraContent. The
     * next constructor takes these two in the opposite positions.
     */
    public MultiContentLambda(Object state, Object extra, fb.e_2 extraContent, kotlin.jvm.functions.Function0 content, int flags, int selector) {
        this.selector = selector;
        this.state = state;
        this.extra = extra;
        this.extraContent = extraContent;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Here the third argument lands in content and the fourth, typed fb.e_2, lands in
     * extraContent. This order is reversed from the constructor above.
     */
    public MultiContentLambda(Object state, Object extra, Object content, fb.e_2 extraContent, int flags, int selector) {
        this.selector = selector;
        this.state = state;
        this.extra = extra;
        this.content = content;
        this.extraContent = extraContent;
        this.flags = flags;
    }

    /**
     * Takes three kotlin.jvm.functions.Function0 values, matching cases 6 and 10, where content, extraContent and extra
     * are all read as kotlin.jvm.functions.Function0.
     */
    public MultiContentLambda(Object state, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 extraContent, kotlin.jvm.functions.Function0 extra, int flags, int selector) {
        this.selector = selector;
        this.state = state;
        this.content = content;
        this.extraContent = extraContent;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Fixes the selector to 7. The two r0.q_2 arguments become state and extra, which is how case
     * 7 passes them on to SessionScreen.
     */
    public MultiContentLambda(r0.q_2 state, r0.q_2 extra, kotlin.jvm.functions.Function1 extraContent, kotlin.jvm.functions.Function0 content, int flags) {
        this.selector = 7;
        Mode offline = Mode.Offline;
        this.state = state;
        this.extra = extra;
        this.extraContent = extraContent;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Fixes the selector to 9. extra receives the kotlin.jvm.functions.Function1 callback and extraContent the second
     * kotlin.jvm.functions.Function0, which is how case 9 reads them.
     */
    public MultiContentLambda(AccuracyViewState state, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 extraContent, int flags) {
        this.selector = 9;
        this.state = state;
        this.content = content;
        this.extra = extra;
        this.extraContent = extraContent;
        this.flags = flags;
    }

    /**
     * Fixes the selector to 13, which has no case of its own and so reaches the default branch.
     * extraContent holds the SpeakersViewState and extra holds the Mode.
     */
    public MultiContentLambda(ConversationViewState state, SpeakersViewState extraContent, Mode extra, kotlin.jvm.functions.Function0 content, int flags) {
        this.selector = 13;
        this.state = state;
        this.extraContent = extraContent;
        this.extra = extra;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Copies the fields into locals once, then dispatches. Every branch casts the first argument
     * to f0.m, checks that the second is a Number, ORs 1 into flags before f0.d_2.b0, and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object state = this.state;
        Object extraContent = this.extraContent;
        Object extra = this.extra;
        Object content = this.content;
        int flags = this.flags;
        switch (this.selector) {
            case 0: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).getClass();
                // With flags 0 the value handed to f0.d_2.b0 is 1. With flags 1 it stays 1, since
                // OR-ing again changes nothing.
                updatedFlags = f0.d_2.b0(flags | 1);
                // Case 0 reads state as an r0.q_2 and extra as a Mode, and passes content before
                // extraContent.
                AppUtils.SoundIndicator((r0.q_2) state, (Mode) extra, (kotlin.jvm.functions.Function0) content, (kotlin.jvm.functions.Function0) extraContent, composer, updatedFlags);
                return unit;
            }
            case 1: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // Cases 1, 2 and 4 share a shape: a state object, two Function1 callbacks from
                // extra and extraContent, then content as a Function0.
                EmailFormKt.EmailForm((EmailState) state, (kotlin.jvm.functions.Function1) extra, (kotlin.jvm.functions.Function1) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 2: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                AppUtils.UsernameScreen((UsernameState) state, (kotlin.jvm.functions.Function1) extra, (kotlin.jvm.functions.Function1) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 3: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // Unlike case 1, extraContent is a Function0 here and comes after content.
                ContentRenderers.renderEmailVerification((VerifyEmailState) state, (kotlin.jvm.functions.Function1) extra, (kotlin.jvm.functions.Function0) content, (kotlin.jvm.functions.Function0) extraContent, composer, updatedFlags);
                return unit;
            }
            case 4: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                LandaRaKt.LandaRaScreen((LandaRaState) state, (kotlin.jvm.functions.Function1) extra, (kotlin.jvm.functions.Function1) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 5: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // In this case both extra and extraContent must be Function2 instances, or the
                // casts throw.
                ScreenContentKt.ModelContent((ModelState) state, (kotlin.jvm.functions.Function2) extra, (kotlin.jvm.functions.Function2) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 6: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).getClass();
                updatedFlags = f0.d_2.b0(flags | 1);
                SharedUtils.SwitchPlanSection((PaywallUiState) state, (kotlin.jvm.functions.Function0) content, (kotlin.jvm.functions.Function0) extraContent, (kotlin.jvm.functions.Function0) extra, composer, updatedFlags);
                return unit;
            }
            case 7: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).getClass();
                updatedFlags = f0.d_2.b0(flags | 1);
                Mode offline = Mode.Offline;
                // Passes both r0.q_2 values first, then the Function1 from extraContent and the
                // Function0 from content.
                AudioComposeUtils.SessionScreen((r0.q_2) state, (r0.q_2) extra, (kotlin.jvm.functions.Function1) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 8: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // extra is read as a SettingsViewState alongside the AudioViewState in state. The
                // constructor used for case 8 must therefore put the settings object in the second
                // position.
                ScreenRenderers.renderAudioSettings((AudioViewState) state, (SettingsViewState) extra, (kotlin.jvm.functions.Function1) extraContent, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
            case 9: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                ScreenContentKt.AccuracyContent((AccuracyViewState) state, (kotlin.jvm.functions.Function0) content, (kotlin.jvm.functions.Function1) extra, (kotlin.jvm.functions.Function0) extraContent, composer, updatedFlags);
                return unit;
            }
            case 10: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // Forwards the same fields as case 9, but reads extra as a Function0 instead of a
                // Function1. The order is content, extraContent, extra.
                com.google.firestore.v1.K_2.k((AccuracyViewState) state, (kotlin.jvm.functions.Function0) content, (kotlin.jvm.functions.Function0) extraContent, (kotlin.jvm.functions.Function0) extra, composer, updatedFlags);
                return unit;
            }
            case 11: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // Cases 11 and 12 take a List from content and a Function1 from extraContent.
                // state is cast to r1_2, and extra to a section-specific state type.
                SettingsComposables.ListSection((r1_2) state, (ListSectionState) extra, (List) content, (kotlin.jvm.functions.Function1) extraContent, composer, updatedFlags);
                return unit;
            }
            case 12: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                SettingsComposables.TranslationsSection((r1_2) state, (ApiDomainViewState) extra, (List) content, (kotlin.jvm.functions.Function1) extraContent, composer, updatedFlags);
                return unit;
            }
            // Reached by selector 13 and by any value outside 0 to 12. Any such selector only
            // works if the fields hold the types cast below.
            default: {
                f0.m composer = (f0.m) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = f0.d_2.b0(flags | 1);
                // extraContent comes before extra here, the reverse of most other cases.
                app.util.AppUtils.SpeakersPanel((ConversationViewState) state, (SpeakersViewState) extraContent, (Mode) extra, (kotlin.jvm.functions.Function0) content, composer, updatedFlags);
                return unit;
            }
        }
    }
}
