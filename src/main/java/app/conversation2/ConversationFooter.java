package app.conversation2;

import app.coroutine.lazy.Unit;
import functions.Action1;
import functions.Function2;
import java.util.List;
import java.util.Map;
import modifier.Modifier2;
import runtime.Composer;
import runtime.ComposerUtil;
import app.viewstate.SettingsViewState;

/**
 * Holds every argument of one messageList call, with two changed masks, so the call can be
 * replayed on recomposition.
 */
public final class ConversationFooter implements Function2 {

    public final Modifier2 layoutModifier;

    public final SettingsViewState draftStore;

    public final List messageList;

    public final Map attachments;

    public final boolean enabledFlag;

    public final Action1 sendSlot;

    public final Action1 attachSlot;

    public final Action1 micSlot;

    public final Action1 emojiSlot;

    public final Action1 stickerSlot;

    public final Action1 gifSlot;

    public final Action1 voiceSlot;

    public final Action1 actionSlotOne;

    public final Action1 actionSlotTwo;

    public final Action1 actionSlotThree;

    public final Action1 actionSlotFour;

    public final Action1 actionSlotFive;

    public final Action1 actionSlotSix;

    public final int flagsOne;

    public final int flagsTwo;

    public ConversationFooter(Modifier2 layoutModifier, SettingsViewState draftStore, List messageList, Map attachments, boolean enabledFlag, Action1 sendSlot, Action1 attachSlot, Action1 micSlot, Action1 emojiSlot, Action1 stickerSlot, Action1 gifSlot, Action1 voiceSlot, Action1 actionSlotOne, Action1 actionSlotTwo, Action1 actionSlotThree, Action1 actionSlotFour, Action1 actionSlotFive, Action1 actionSlotSix, int flagsOne, int flagsTwo) {
        this.layoutModifier = layoutModifier;
        this.draftStore = draftStore;
        this.messageList = messageList;
        this.attachments = attachments;
        this.enabledFlag = enabledFlag;
        this.sendSlot = sendSlot;
        this.attachSlot = attachSlot;
        this.micSlot = micSlot;
        this.emojiSlot = emojiSlot;
        this.stickerSlot = stickerSlot;
        this.gifSlot = gifSlot;
        this.voiceSlot = voiceSlot;
        this.actionSlotOne = actionSlotOne;
        this.actionSlotTwo = actionSlotTwo;
        this.actionSlotThree = actionSlotThree;
        this.actionSlotFour = actionSlotFour;
        this.actionSlotFive = actionSlotFive;
        this.actionSlotSix = actionSlotSix;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on the first mask only. For example, 4 becomes 5. The second mask passes
        // through as stored.
        int changedFlags = ComposerUtil.updateChangedFlags(this.flagsOne | 1);
        int changedFlags1 = ComposerUtil.updateChangedFlags(this.flagsTwo);
        Action1 action1 = this.actionSlotFive;
        Action1 action12 = this.actionSlotSix;
        // Argument order must match messageList, with the incoming int ignored.
        ConversationScreens.messageList(this.layoutModifier, this.draftStore, this.messageList, this.attachments, this.enabledFlag, this.sendSlot, this.attachSlot, this.micSlot, this.emojiSlot, this.stickerSlot, this.gifSlot, this.voiceSlot, this.actionSlotOne, this.actionSlotTwo, this.actionSlotThree, this.actionSlotFour, action1, action12, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
