/*
 * Composes the conversation screen's root from the view states and view model captured at
 * construction. Unless Compose lets it skip, invoke builds a Modifier that takes the bottom-bar
 * height from a composition local and reads the bar mode from chatState. It then fetches twenty
 * callback objects from the composer's remembered slots, creating each one only when its slot is
 * still empty. Those callbacks bind conversationModel, activity or scrollState, and they flow with
 * the modifier and the remaining state objects into ConversationScreens.conversationScreen, the
 * same call ConversationBody replays.
 */
package app.conversation2;

import actions.ScreenAction;
import kotlin.Unit;
import app.sizes.AppDimens;
import app.sizes.AppSize;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ModifierUtils;
import app.conversation.ConversationViewModel;
import me.ava.android.ui.conversation.ConversationActivity;
import modifier.Modifier2;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import androidx.compose.runtime.ComposerImpl;
import runtime.EmptyMarker;
import runtime.StringFormatter;
import ui.SoundIndicatorColor;
import app.viewstate.SettingsViewState;
import ui.state.AudioViewState;
import ui.state.BottomBarViewState;
import ui.state.BottomBarMode;
import ui.state.ConversationViewState;
import ui.state.SpeakersViewState;

public final class ConversationScreen implements Function2 {

    public final BottomBarViewState chatState;

    public final ConversationViewState messageList;

    public final SettingsViewState draftStore;

    public final AudioViewState inputState;

    public final SoundIndicatorColor sendAction;

    public final SpeakersViewState attachments;

    public final ConversationViewModel conversationModel;

    public final ConversationActivity activity;

    /**
     * Reaches the screen only through the ScreenAction built for actionSlotOne.
     */
    public final Function0 scrollState;

    public ConversationScreen(BottomBarViewState bottomBarViewState, ConversationViewState conversationViewState, SettingsViewState settingsViewState, AudioViewState audioViewState, SoundIndicatorColor screenContext, SpeakersViewState speakersViewState, ConversationViewModel conversationViewModel, ConversationActivity conversationActivity, Function0 function0) {
        this.chatState = bottomBarViewState;
        this.messageList = conversationViewState;
        this.draftStore = settingsViewState;
        this.inputState = audioViewState;
        this.sendAction = screenContext;
        this.attachments = speakersViewState;
        this.conversationModel = conversationViewModel;
        this.activity = conversationActivity;
        this.scrollState = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the incoming int equal 2 and the
        // composer reports skipping; 6 has low bits 2 and may skip, while 3 has low bits 3 and
        // always composes.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // This chain, not a caller-supplied modifier, fills the layoutModifier position of
            // conversationScreen.
            Modifier2 j = ModifierUtils.wrap(androidx.compose.foundation.layout.c_2.c);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // consume reads the AppSize provided through AppDimens.localSize, so the height
            // follows whatever size the enclosing composition supplies; it is the only non-zero
            // value among the four float arguments.
            Modifier2 o = androidx.compose.foundation.layout.a_2.o(j, 0.0f, 0.0f, 0.0f, ((AppSize) composerImpl.consume(AppDimens.localSize)).conversationBottomBarHeight, 7);
            // Only the mode of chatState is used, and it becomes conversationScreen's sixth
            // argument.
            BottomBarMode conversationMode = chatState.mode;
            // Opens the replace group that holds all twenty remembered callbacks;
            // composerImpl.end(false) after the last one closes it, and the two calls must stay
            // paired.
            composerImpl.startReplaceGroup(-861162061);
            // rememberedValue returns what this slot stored on an earlier composition, or the
            // EMPTY marker the first time through.
            Object headerValue = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = ComposerConstants.EMPTY;
            ConversationViewModel conversationViewModel = conversationModel;
            // Because the handler is created only on EMPTY, the same instance survives
            // recompositions and conversationScreen receives identical callbacks each time. A
            // later ConversationScreen carrying a different conversationModel or activity still
            // gets the handlers bound to the first ones.
            if (headerValue == emptyMarker) {
                headerValue = new ConversationActionHandler(conversationViewModel, 23);
                composerImpl.updateRememberedValue(headerValue);
            }
            Function1 headerSlot = (Function1) headerValue;
            // Each following slot is read through StringFormatter.endAndRemember with its own key
            // and tested against the same EMPTY marker; the pattern repeats for every callback
            // down to actionSlotThree.
            Object footerValue = StringFormatter.endAndRemember(composerImpl, false, -861158313);
            ConversationActivity conversationActivity = activity;
            if (footerValue == emptyMarker) {
                // Callbacks that need the activity as well as the view model are built with
                // ActivityActionHandler; the rest take only conversationModel.
                footerValue = new ActivityActionHandler(conversationViewModel, conversationActivity, 7);
                composerImpl.updateRememberedValue(footerValue);
            }
            Function0 footerSlot = (Function0) footerValue;
            Object toolbarValue = StringFormatter.endAndRemember(composerImpl, false, -861149165);
            if (toolbarValue == emptyMarker) {
                toolbarValue = new ActivityActionHandler(conversationViewModel, conversationActivity, 8);
                composerImpl.updateRememberedValue(toolbarValue);
            }
            Function0 toolbarSlot = (Function0) toolbarValue;
            Object emptySlotValue = StringFormatter.endAndRemember(composerImpl, false, -861146000);
            if (emptySlotValue == emptyMarker) {
                emptySlotValue = new ConversationActionHandler(conversationViewModel, 24);
                composerImpl.updateRememberedValue(emptySlotValue);
            }
            Function1 emptySlot = (Function1) emptySlotValue;
            Object bannerValue = StringFormatter.endAndRemember(composerImpl, false, -861142790);
            if (bannerValue == emptyMarker) {
                bannerValue = new ActivityActionHandler(conversationViewModel, conversationActivity, 9);
                composerImpl.updateRememberedValue(bannerValue);
            }
            Function0 bannerSlot = (Function0) bannerValue;
            Object itemOneValue = StringFormatter.endAndRemember(composerImpl, false, -861139540);
            if (itemOneValue == emptyMarker) {
                itemOneValue = new ConversationActionHandler(conversationViewModel, 25);
                composerImpl.updateRememberedValue(itemOneValue);
            }
            Function1 itemSlotOne = (Function1) itemOneValue;
            Object itemTwoValue = StringFormatter.endAndRemember(composerImpl, false, -861136724);
            if (itemTwoValue == emptyMarker) {
                itemTwoValue = new ConversationActionHandler(conversationViewModel, 26);
                composerImpl.updateRememberedValue(itemTwoValue);
            }
            Function1 itemSlotTwo = (Function1) itemTwoValue;
            Object itemThreeValue = StringFormatter.endAndRemember(composerImpl, false, -861133710);
            if (itemThreeValue == emptyMarker) {
                itemThreeValue = new ConversationActionHandler(conversationViewModel, 27);
                composerImpl.updateRememberedValue(itemThreeValue);
            }
            Function1 itemSlotThree = (Function1) itemThreeValue;
            Object itemFourValue = StringFormatter.endAndRemember(composerImpl, false, -861130444);
            if (itemFourValue == emptyMarker) {
                itemFourValue = new ConversationActionHandler(conversationViewModel, 28);
                composerImpl.updateRememberedValue(itemFourValue);
            }
            Function1 itemSlotFour = (Function1) itemFourValue;
            Object itemFiveValue = StringFormatter.endAndRemember(composerImpl, false, -861127281);
            if (itemFiveValue == emptyMarker) {
                itemFiveValue = new ConversationActionHandler(conversationViewModel, 29);
                composerImpl.updateRememberedValue(itemFiveValue);
            }
            Function1 itemSlotFive = (Function1) itemFiveValue;
            Object itemSixValue = StringFormatter.endAndRemember(composerImpl, false, -861124207);
            if (itemSixValue == emptyMarker) {
                // From itemSlotSix onward the item callbacks are ConversationEventHandler
                // instances instead of ConversationActionHandler ones, still bound to the same
                // view model.
                itemSixValue = new ConversationEventHandler(conversationViewModel, 0);
                composerImpl.updateRememberedValue(itemSixValue);
            }
            Function1 itemSlotSix = (Function1) itemSixValue;
            Object itemSevenValue = StringFormatter.endAndRemember(composerImpl, false, -861121038);
            if (itemSevenValue == emptyMarker) {
                itemSevenValue = new ConversationEventHandler(conversationViewModel, 1);
                composerImpl.updateRememberedValue(itemSevenValue);
            }
            Function1 itemSlotSeven = (Function1) itemSevenValue;
            Object itemEightValue = StringFormatter.endAndRemember(composerImpl, false, -861117805);
            if (itemEightValue == emptyMarker) {
                itemEightValue = new ConversationEventHandler(conversationViewModel, 2);
                composerImpl.updateRememberedValue(itemEightValue);
            }
            Function1 itemSlotEight = (Function1) itemEightValue;
            Object itemNineValue = StringFormatter.endAndRemember(composerImpl, false, -861114409);
            if (itemNineValue == emptyMarker) {
                itemNineValue = new ConversationEventHandler(conversationViewModel, 3);
                composerImpl.updateRememberedValue(itemNineValue);
            }
            Function1 itemSlotNine = (Function1) itemNineValue;
            Object itemTenValue = StringFormatter.endAndRemember(composerImpl, false, -861110988);
            if (itemTenValue == emptyMarker) {
                itemTenValue = new ConversationEventHandler(conversationViewModel, 4);
                composerImpl.updateRememberedValue(itemTenValue);
            }
            Function1 itemSlotTen = (Function1) itemTenValue;
            Object itemElevenValue = StringFormatter.endAndRemember(composerImpl, false, -861107660);
            if (itemElevenValue == emptyMarker) {
                itemElevenValue = new ConversationEventHandler(conversationViewModel, 5);
                composerImpl.updateRememberedValue(itemElevenValue);
            }
            Function1 itemSlotEleven = (Function1) itemElevenValue;
            Object itemTwelveValue = StringFormatter.endAndRemember(composerImpl, false, -861104596);
            if (itemTwelveValue == emptyMarker) {
                itemTwelveValue = new ConversationEventHandler(conversationViewModel, 6);
                composerImpl.updateRememberedValue(itemTwelveValue);
            }
            Function1 itemSlotTwelve = (Function1) itemTwelveValue;
            Object actionOneValue = StringFormatter.endAndRemember(composerImpl, false, -861101705);
            if (actionOneValue == emptyMarker) {
                // The one callback built from scrollState rather than from the view model.
                actionOneValue = new ScreenAction(scrollState, 16);
                composerImpl.updateRememberedValue(actionOneValue);
            }
            Function0 actionSlotOne = (Function0) actionOneValue;
            Object actionTwoValue = StringFormatter.endAndRemember(composerImpl, false, -861099372);
            if (actionTwoValue == emptyMarker) {
                // actionSlotTwo and actionSlotThree wrap the view model in ConversationTaskRunner
                // instances that differ only in their integer argument.
                actionTwoValue = new ConversationTaskRunner(conversationViewModel, 28);
                composerImpl.updateRememberedValue(actionTwoValue);
            }
            Function0 actionSlotTwo = (Function0) actionTwoValue;
            Object actionThreeValue = StringFormatter.endAndRemember(composerImpl, false, -861096306);
            if (actionThreeValue == emptyMarker) {
                actionThreeValue = new ConversationTaskRunner(conversationViewModel, 27);
                composerImpl.updateRememberedValue(actionThreeValue);
            }
            Function0 actionSlotThree = (Function0) actionThreeValue;
            // Closes the remembered-callback group before the screen composable runs, so the
            // callee's groups are not nested inside it.
            composerImpl.end(false);
            // The three trailing ints sit where ConversationBody passes its changed-flag words;
            // here they are fixed constants rather than values derived from the incoming int.
            ConversationScreens.conversationScreen(o, messageList, draftStore, inputState, sendAction, conversationMode, attachments, headerSlot, footerSlot, toolbarSlot, emptySlot, bannerSlot, itemSlotOne, itemSlotTwo, itemSlotThree, itemSlotFour, itemSlotFive, itemSlotSix, itemSlotSeven, itemSlotEight, itemSlotNine, itemSlotTen, itemSlotEleven, itemSlotTwelve, actionSlotOne, actionSlotTwo, actionSlotThree, composerImpl, 918552576, 920350134, 1797558);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
