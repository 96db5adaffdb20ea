/*
 * Replays one of two audio-input composables with the same state, item list and action callback:
 * kind 0 draws the audio input options, any other kind the voice input card. Both receive the
 * changed word with its lowest bit set.
 */
package app.conversation2;

import app.core.SettingsComposables;
import kotlin.Unit;
import app.viewstate.AudioInputViewState;
import content.ContentRendererC;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ScribeActionInvoker implements Function2 {
    public final int kind;
    public final AudioInputViewState audioInputState;
    public final List items;
    public final Function1 onAction;
    public final int changed;

    /**
     * The last parameter becomes kind and the one before it changed; both are ints, so swapping
     * them still compiles.
     */
    public ScribeActionInvoker(AudioInputViewState audioInputViewState, List list, Function1 function1, int i2, int flag) {
        this.kind = flag;
        this.audioInputState = audioInputViewState;
        this.items = list;
        this.onAction = function1;
        this.changed = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the second argument to Number, so a non-Number value throws here.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {

                int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ContentRendererC.AudioInputOptions(audioInputState, items, onAction, composer, i2);
                return unit;
            }
            default: {

                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComposables.VoiceInputCard(this.audioInputState, this.items, this.onAction, composer, i);
                return unit;
            }
        }
    }
}
