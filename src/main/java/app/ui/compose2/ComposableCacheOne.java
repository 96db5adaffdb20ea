/*
 * Holds one static a_2 built from a fixed int, ComposableBlock.noArgBlock and false.
 */
package app.ui.compose2;

import n0.a_2;

public abstract class ComposableCacheOne {
    public static final a_2 cache = new a_2(809669061, ComposableBlock.noArgBlock, false);
}
