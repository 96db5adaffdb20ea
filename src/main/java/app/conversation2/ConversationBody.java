/*
 * Holds every argument of one ConversationScreens.conversationScreen call and replays that call
 * against whichever Composer invoke receives. The constructor only stores values, and invoke
 * forwards them in the same order along with three changed-flag words rebuilt through
 * RecomposeScopeImplKt.updateChangedFlags. The integer passed as invoke's second argument plays no
 * part in the replayed call.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.SoundIndicatorColor;
import app.viewstate.SettingsViewState;
import ui.state.AudioViewState;
import ui.state.BottomBarMode;
import ui.state.ConversationViewState;
import ui.state.SpeakersViewState;

public final class ConversationBody implements Function2 {

    /**
     * Becomes the first argument of the replayed call and is the only Modifier that call receives.
     */
    public final Modifier layoutModifier;

    public final ConversationViewState messageList;

    public final SettingsViewState draftStore;

    public final AudioViewState inputState;

    public final SoundIndicatorColor sendAction;

    public final BottomBarMode listState;

    public final SpeakersViewState attachments;

    public final Function1 headerSlot;

    public final Function0 footerSlot;

    public final Function0 toolbarSlot;

    public final Function1 emptySlot;

    public final Function0 bannerSlot;

    public final Function1 itemSlotOne;

    public final Function1 itemSlotTwo;

    public final Function1 itemSlotThree;

    public final Function1 itemSlotFour;

    public final Function1 itemSlotFive;

    public final Function1 itemSlotSix;

    public final Function1 itemSlotSeven;

    public final Function1 itemSlotEight;

    public final Function1 itemSlotNine;

    public final Function1 itemSlotTen;

    public final Function1 itemSlotEleven;

    public final Function1 itemSlotTwelve;

    public final Function0 actionSlotOne;

    public final Function0 actionSlotTwo;

    public final Function0 actionSlotThree;

    /**
     * flagsOne, flagsTwo and flagsThree are the packed changed-flag words of the original call;
     * they are stored raw and only adjusted inside invoke.
     */
    public final int flagsOne;

    public final int flagsTwo;

    public final int flagsThree;

    /**
     * Parameter order matches conversationScreen's because invoke forwards the fields by position,
     * and most slots share the Function0 or Function1 type, so swapping two would compile and
     * route callbacks to the wrong places.
     */
    public ConversationBody(Modifier layoutModifier, ConversationViewState messageList, SettingsViewState draftStore, AudioViewState inputState, SoundIndicatorColor sendAction, BottomBarMode listState, SpeakersViewState attachments, Function1 headerSlot, Function0 footerSlot, Function0 toolbarSlot, Function1 emptySlot, Function0 bannerSlot, Function1 itemSlotOne, Function1 itemSlotTwo, Function1 itemSlotThree, Function1 itemSlotFour, Function1 itemSlotFive, Function1 itemSlotSix, Function1 itemSlotSeven, Function1 itemSlotEight, Function1 itemSlotNine, Function1 itemSlotTen, Function1 itemSlotEleven, Function1 itemSlotTwelve, Function0 actionSlotOne, Function0 actionSlotTwo, Function0 actionSlotThree, int flagsOne, int flagsTwo, int flagsThree) {
        this.layoutModifier = layoutModifier;
        this.messageList = messageList;
        this.draftStore = draftStore;
        this.inputState = inputState;
        this.sendAction = sendAction;
        this.listState = listState;
        this.attachments = attachments;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.toolbarSlot = toolbarSlot;
        this.emptySlot = emptySlot;
        this.bannerSlot = bannerSlot;
        this.itemSlotOne = itemSlotOne;
        this.itemSlotTwo = itemSlotTwo;
        this.itemSlotThree = itemSlotThree;
        this.itemSlotFour = itemSlotFour;
        this.itemSlotFive = itemSlotFive;
        this.itemSlotSix = itemSlotSix;
        this.itemSlotSeven = itemSlotSeven;
        this.itemSlotEight = itemSlotEight;
        this.itemSlotNine = itemSlotNine;
        this.itemSlotTen = itemSlotTen;
        this.itemSlotEleven = itemSlotEleven;
        this.itemSlotTwelve = itemSlotTwelve;
        this.actionSlotOne = actionSlotOne;
        this.actionSlotTwo = actionSlotTwo;
        this.actionSlotThree = actionSlotThree;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
        this.flagsThree = flagsThree;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the caller passes anything but a Composer and an
        // Integer; the unboxed int is then discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit of the first word before it is normalised, so flagsOne =
        // 6 goes in as 7; in Compose's changed-flag layout that bit forces the call to run rather
        // than skip, and the other two words get no extra bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsThree);
        // The composer received here, not one captured earlier, is what the replayed call composes
        // into.
        ConversationScreens.conversationScreen(this.layoutModifier, this.messageList, this.draftStore, this.inputState, this.sendAction, this.listState, this.attachments, this.headerSlot, this.footerSlot, this.toolbarSlot, this.emptySlot, this.bannerSlot, this.itemSlotOne, this.itemSlotTwo, this.itemSlotThree, this.itemSlotFour, this.itemSlotFive, this.itemSlotSix, this.itemSlotSeven, this.itemSlotEight, this.itemSlotNine, this.itemSlotTen, this.itemSlotEleven, this.itemSlotTwelve, this.actionSlotOne, this.actionSlotTwo, this.actionSlotThree, composer, changedFlags, changedFlags1, changedFlags2);
        return Unit.INSTANCE;
    }
}
