package app.ui.compose;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the current count (kind 0) or the max limit of a {@link ScrollMeasureState} as a float.
 */
public final class ScrollOffsetProvider implements Function0 {
    public final int kind;
    public final ScrollMeasureState state;

    public ScrollOffsetProvider(ScrollMeasureState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 reads the max limit. Its starting value, Integer.MAX_VALUE,
        // becomes about 2.1474836E9 as a float, because float cannot hold it exactly.
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.state.getCount());
            default:
                return Float.valueOf(this.state.getMaxLimit());
        }
    }
}
