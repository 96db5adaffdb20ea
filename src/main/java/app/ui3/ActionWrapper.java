/*
 * Wraps a Function0 together with an int index and is itself a Function0. Every index value
 * reaches the same body: invoke $onAction once and return kotlin.Unit.INSTANCE. That includes any
 * value outside 0 to 8. The wrapper never changes what runs, and whatever $onAction returns is
 * dropped.
 */
package app.ui3;

public final class ActionWrapper implements kotlin.jvm.functions.Function0 {
    /**
     * Set at construction. Its only use is to pick a switch branch, and no branch reads it
     * otherwise.
     */
    public final int index;
    public final kotlin.jvm.functions.Function0 $onAction;

    public ActionWrapper(final kotlin.jvm.functions.Function0 $onAction, final int n) {
        this.index = n;
        this.$onAction = $onAction;
    }

    @Override
    public final Object invoke() {
        // Example: an instance built with n = 3 and one built with n = 42 both end in a single
        // $onAction.invoke(). An exception thrown by that call propagates to the caller.
        switch (this.index) {
            case 0:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    this.$onAction.invoke();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
