/*
 * A composable body that emits nothing: invoke only honours a skip request and returns Unit, and
 * it is shared through the INSTANCE singleton.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // skipToGroupEnd is called only when the low two bits are 2 and the composer is skipping;
        // in every other case there is simply nothing to compose.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
