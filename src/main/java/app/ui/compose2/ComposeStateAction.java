/*
 * Captures a CodeInputState, a k_2 callback and caller flags, and on invoke passes them with the m
 * argument to LoginScreens.CodeInputContent for kind 0 or LoginScreens.CodeInputFooter for any
 * other kind.
 */
package app.ui.compose2;

import f0.d_2;
import f0.m;

import app.login.state.CodeInputState;

import app.login.ui.LoginScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeStateAction implements n_2 {
    public final CodeInputState state;
    public final k_2 onAction;
    public final int changedFlags;
    public final int kind;

    public ComposeStateAction(CodeInputState state, k_2 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // The low bit of changedFlags is forced on before d_2.b0, so 0 is passed as 1 and
                // 1 stays 1.
                LoginScreens.CodeInputContent(state, onAction, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                LoginScreens.CodeInputFooter(state, onAction, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

}
