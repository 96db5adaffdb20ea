/*
 * Wraps the stateless EmptyContent singleton in one shared ComposableLambdaImpl so it can be
 * reused as empty slot content.
 */
package app.conversation2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class EmptyContentHolder {
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-1279721587, false, EmptyContent.INSTANCE);
}
