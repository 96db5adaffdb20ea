package app.conversation2;

import app.coroutine.lazy.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;

/**
 * Draws nothing. The only work it does is skip its group when the composer allows.
 */
public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
