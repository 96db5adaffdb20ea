/*
 * Supplies the current value of a State as a boxed Float each time it is invoked.
 */
package app.ui.compose;

public final class FloatStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final androidx.compose.runtime.State state;

    public FloatStateSupplier(androidx.compose.runtime.State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 1:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
