/*
 * Captures one a_2 callback with caller flags and a kind, and on invoke passes the callback and
 * the m argument to one of six screens: ContentRendererB.Render, LoginScreens.CallbackContent,
 * AppUtils.RetryScreen, LoginScreens.CallbackFooter and CodeScreens.CallbackHeader for kinds 0 to
 * 4, and CodeScreens.CallbackBody for any other kind.
 */
package app.ui.compose2;

import f0.d_2;
import f0.m;

import kotlin.Unit;

import app.common.AppUtils;

import app.render.ContentRendererB;

import app.login.ui.LoginScreens;

import app.login.code.CodeScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallback implements n_2 {
    public final a_2 callback;
    public final int changedFlags;
    public final int kind;

    /**
     * Arguments come as flags, kind, callback, a different order from the fields.
     */
    public ComposeCallback(int changedFlags, int kind, a_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        switch(kind) {
            case 0:
                // Each branch forces the low bit of changedFlags before d_2.b0, so 2 is passed as
                // 3.
                ContentRendererB.Render(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LoginScreens.CallbackContent(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                AppUtils.RetryScreen(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                LoginScreens.CallbackFooter(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                CodeScreens.CallbackHeader(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                CodeScreens.CallbackBody(callback, c, d_2.b0(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
