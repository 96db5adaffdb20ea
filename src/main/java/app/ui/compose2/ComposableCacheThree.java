/*
 * Holds one static a_2 built from a fixed int, ComposableBlock.sideEffectBlock and false.
 */
package app.ui.compose2;

import n0.a_2;

public abstract class ComposableCacheThree {
    public static final a_2 cache = new a_2(-338813495, ComposableBlock.sideEffectBlock, false);
}
