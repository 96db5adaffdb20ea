/*
 * Holds one shared composable lambda that passes an AnimatedContentScope and an Integer count
 * through to AnimatedCounterText.
 */
package app.conversation2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public abstract class ConversationSlots {
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(145648, false,
            (Function4<AnimatedContentScope, Integer, Composer, Integer, Unit>) (scope, count, composer, changed) -> {
                // Masking with 126 keeps bits 1 to 6 of the changed word and clears bit 0 and
                // every bit above 6, so 255 becomes 126.
                AnimatedCounterTextKt.AnimatedCounterText(scope, count, composer, changed & 126);
                return Unit.INSTANCE;
            });
}
