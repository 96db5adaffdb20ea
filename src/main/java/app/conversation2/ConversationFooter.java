/*
 * Captures one ConversationScreens.messageList call, made up of a List, a Map, an enabled flag and
 * thirteen single-argument callbacks, and replays it against the Composer handed to invoke. Two
 * changed-flag words are rebuilt with RecomposeScopeImplKt.updateChangedFlags, the first with its
 * lowest bit set; the second invoke argument is ignored.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Map;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.viewstate.SettingsViewState;

public final class ConversationFooter implements Function2 {

    public final Modifier layoutModifier;

    public final SettingsViewState draftStore;

    /**
     * The List and Map are stored as given and handed over as messageList's third and fourth
     * arguments; nothing here checks them.
     */
    public final List messageList;

    public final Map attachments;

    public final boolean enabledFlag;

    public final Function1 sendSlot;

    public final Function1 attachSlot;

    public final Function1 micSlot;

    public final Function1 emojiSlot;

    public final Function1 stickerSlot;

    public final Function1 gifSlot;

    public final Function1 voiceSlot;

    public final Function1 actionSlotOne;

    public final Function1 actionSlotTwo;

    public final Function1 actionSlotThree;

    public final Function1 actionSlotFour;

    public final Function1 actionSlotFive;

    public final Function1 actionSlotSix;

    public final int flagsOne;

    public final int flagsTwo;

    /**
     * The order must match messageList's parameters, since all thirteen callbacks share the
     * Function1 type and a swap would still compile.
     */
    public ConversationFooter(Modifier layoutModifier, SettingsViewState draftStore, List messageList, Map attachments, boolean enabledFlag, Function1 sendSlot, Function1 attachSlot, Function1 micSlot, Function1 emojiSlot, Function1 stickerSlot, Function1 gifSlot, Function1 voiceSlot, Function1 actionSlotOne, Function1 actionSlotTwo, Function1 actionSlotThree, Function1 actionSlotFour, Function1 actionSlotFive, Function1 actionSlotSix, int flagsOne, int flagsTwo) {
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
        // Example: flagsOne = 4 is normalised as 5, while flagsTwo gets no extra bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        Function1 action1 = this.actionSlotFive;
        Function1 action12 = this.actionSlotSix;
        ConversationScreens.messageList(this.layoutModifier, this.draftStore, this.messageList, this.attachments, this.enabledFlag, this.sendSlot, this.attachSlot, this.micSlot, this.emojiSlot, this.stickerSlot, this.gifSlot, this.voiceSlot, this.actionSlotOne, this.actionSlotTwo, this.actionSlotThree, this.actionSlotFour, action1, action12, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
