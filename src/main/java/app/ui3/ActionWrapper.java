package app.ui3;

/**
 * Every index runs the same body: it invokes $onAction, drops the result and returns unit. The
 * index only tells instances apart. Any int is accepted, and values above 8 or below 0 reach the
 * default case with the same effect.
 */
public final class ActionWrapper implements tb.a_2 {
    public final int index;
    public final tb.a_2 $onAction;

    public ActionWrapper(final tb.a_2 $onAction, final int n) {
        this.index = n;
        this.$onAction = $onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 1:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 2:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 3:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 4:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 5:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 6:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 7:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            case 8:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
            default:
                {
                    this.$onAction.invoke();
                    return app.coroutine.lazy.C_2.a;
                }
        }
    }
}
