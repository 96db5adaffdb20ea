/*
 * Captures a ProgressState, a k_2 action and caller flags, and on invoke passes them with the m
 * argument to ComposeHelpersKt.TryOptionSection for kind 0 or ComposeHelpersKt.ViewStateBar for
 * any other kind.
 */
package app.ui.compose2;

import f0.d_2;
import f0.m;

import app.login.state.ProgressState;

import app.scope.ComposeHelpersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposeAction implements n_2 {
    public final ProgressState state;
    public final k_2 action;
    public final int changedFlags;
    public final int kind;

    public ComposeAction(ProgressState state, k_2 action, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // changedFlags | 1 forces the low bit on before d_2.b0, so 4 becomes 5 and 5 stays
                // 5.
                ComposeHelpersKt.TryOptionSection(state, action, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ComposeHelpersKt.ViewStateBar(state, action, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
