/*
 * Holds one shared composable lambda that draws FillerItem inside a LazyItemScope.
 */
package app.conversation2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ConversationSlotsTwo {
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-1090708118, false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                // The mask 14 keeps only bits 1 to 3 of the changed word, so 15 becomes 14 and 1
                // becomes 0.
                FillerItemKt.FillerItem(scope, composer, changed & 14);
                return Unit.INSTANCE;
            });
}
