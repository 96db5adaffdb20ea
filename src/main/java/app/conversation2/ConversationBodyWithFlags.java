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

public final class ConversationBodyWithFlags implements Function2 {

    public final Modifier layoutModifier;

    public final ConversationViewState messageList;

    public final SettingsViewState draftStore;

    public final SpeakersViewState attachments;

    public final AudioViewState inputState;

    public final SoundIndicatorColor sendAction;

    public final BottomBarMode listState;

    /**
     * enabledFlag and visibleFlag go through unchanged as the eighth and ninth arguments of
     * conversationContent.
     */
    public final boolean enabledFlag;

    public final boolean visibleFlag;

    public final Function1 headerSlot;

    public final Function0 footerSlot;

    public final Function0 bannerSlot;

    /**
     * actionSlotOne and actionSlotOne2 are separate callbacks: the first is forwarded thirteenth,
     * right after bannerSlot, the second twenty-seventh, right after itemSlotThirteen.
     */
    public final Function0 actionSlotOne;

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

    public final Function1 itemSlotThirteen;

    public final Function0 actionSlotOne2;

    public final Function0 actionSlotTwo;

    public final Function0 actionSlotThree;

    public final int flagsOne;

    public final int flagsTwo;

    public final int flagsThree;

    /**
     * Unlike ConversationBody, attachments comes fourth here, ahead of inputState; the order has
     * to keep matching conversationContent, since the many same-typed Function1 and Function0
     * slots would swap without any compile error.
     */
    public ConversationBodyWithFlags(Modifier layoutModifier, ConversationViewState messageList, SettingsViewState draftStore, SpeakersViewState attachments, AudioViewState inputState, SoundIndicatorColor sendAction, BottomBarMode listState, boolean enabledFlag, boolean visibleFlag, Function1 headerSlot, Function0 footerSlot, Function0 bannerSlot, Function0 actionSlotOne, Function1 itemSlotOne, Function1 itemSlotTwo, Function1 itemSlotThree, Function1 itemSlotFour, Function1 itemSlotFive, Function1 itemSlotSix, Function1 itemSlotSeven, Function1 itemSlotEight, Function1 itemSlotNine, Function1 itemSlotTen, Function1 itemSlotEleven, Function1 itemSlotTwelve, Function1 itemSlotThirteen, Function0 actionSlotOne2, Function0 actionSlotTwo, Function0 actionSlotThree, int flagsOne, int flagsTwo, int flagsThree) {
        this.layoutModifier = layoutModifier;
        this.messageList = messageList;
        this.draftStore = draftStore;
        this.attachments = attachments;
        this.inputState = inputState;
        this.sendAction = sendAction;
        this.listState = listState;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.bannerSlot = bannerSlot;
        this.actionSlotOne = actionSlotOne;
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
        this.itemSlotThirteen = itemSlotThirteen;
        this.actionSlotOne2 = actionSlotOne2;
        this.actionSlotTwo = actionSlotTwo;
        this.actionSlotThree = actionSlotThree;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
        this.flagsThree = flagsThree;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets its lowest bit set before normalising, so flagsOne = 0 goes in
        // as 1; flagsTwo and flagsThree are normalised as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsThree);
        // These locals only hold the last two callbacks for the call below; they change nothing
        // about what is passed.
        Function0 function0 = this.actionSlotTwo;
        Function0 function02 = this.actionSlotThree;
        // Forwards all twenty-nine captured values, then the composer, then the three normalised
        // words, in that order.
        ConversationScreens.conversationContent(this.layoutModifier, this.messageList, this.draftStore, this.attachments, this.inputState, this.sendAction, this.listState, this.enabledFlag, this.visibleFlag, this.headerSlot, this.footerSlot, this.bannerSlot, this.actionSlotOne, this.itemSlotOne, this.itemSlotTwo, this.itemSlotThree, this.itemSlotFour, this.itemSlotFive, this.itemSlotSix, this.itemSlotSeven, this.itemSlotEight, this.itemSlotNine, this.itemSlotTen, this.itemSlotEleven, this.itemSlotTwelve, this.itemSlotThirteen, this.actionSlotOne2, function0, function02, composer, changedFlags, changedFlags1, changedFlags2);
        return Unit.INSTANCE;
    }
}
