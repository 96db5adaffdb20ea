/*
 * Insets whose real source sits in an observable state cell. Each getter reads the current
 * delegate at call time, so setting a new Insets into delegate changes every later result. The
 * value stored must be an Insets, or the cast in each getter throws ClassCastException.
 */
package accessibility;

import insets.Insets;

import runtime.MutableValue;

import unit.Density;
import unit.LayoutDirection;

public final class StateDelegatingSource implements Insets {
    public final MutableValue delegate;

    public StateDelegatingSource(Insets newDelegate) {
        this.delegate = runtime.ComposerUtil.createState(newDelegate, runtime.StatePolicies.defaultPolicy);
    }

    @Override // insets.Insets
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return ((Insets) this.delegate.getValue()).getLeft(density, layoutDirection);
    }

    @Override // insets.Insets
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return ((Insets) this.delegate.getValue()).getRight(density, layoutDirection);
    }

    @Override // insets.Insets
    public final int getTop(Density density) {
        return ((Insets) this.delegate.getValue()).getTop(density);
    }

    @Override // insets.Insets
    public final int getBottom(Density density) {
        return ((Insets) this.delegate.getValue()).getBottom(density);
    }
}
