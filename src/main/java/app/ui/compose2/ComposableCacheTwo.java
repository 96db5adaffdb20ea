/*
 * Holds one static a_2 built from a fixed int, ComposableBlock.errorBlock and false.
 */
package app.ui.compose2;

import n0.a_2;

public abstract class ComposableCacheTwo {
    public static final a_2 cache = new a_2(-699601542, ComposableBlock.errorBlock, false);
}
