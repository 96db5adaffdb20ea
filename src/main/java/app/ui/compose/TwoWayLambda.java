/*
 * Calls one of two functions again with the values captured at construction. Kind 0 calls
 * CoroutineUtils.Render with flag, a Function0 and an n0.a_2 content; kind 1 calls
 * LabeledSwitch.Show with a string, flag and a Function1. Each constructor fixes kind, so the
 * field types always match the branch that casts them.
 */
package app.ui.compose;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.common.CoroutineUtils;
import app.ui.fields.LabeledSwitch;

/**
 * Restartable composable call with two variants selected by {@code kind}.
 */
public final class TwoWayLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flag;
    public final Function callback;
    public final int changedFlags;

    public TwoWayLambda(String value, boolean flag, Function1 callback, int changedFlags) {
        this.kind = 1;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public TwoWayLambda(boolean flag, Function0 value, n0.a_2 callback, int changedFlags) {
        this.kind = 0;
        this.flag = flag;
        this.value = value;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // changedFlags has its lowest bit set before it goes through f0.d_2.b0, so for
                // example 6 becomes 7.
                int updatedFlags = f0.d_2.b0(this.changedFlags | 1);
                n0.a_2 content = (n0.a_2) this.callback;
                CoroutineUtils.Render(this.flag, (Function0) this.value, content, (f0.m) obj, updatedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updatedFlags2 = f0.d_2.b0(this.changedFlags | 1);
                // This branch casts value to String and callback to Function1, which only the
                // first constructor guarantees.
                LabeledSwitch.Show((String) this.value, this.flag, (Function1) this.callback, (f0.m) obj, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
