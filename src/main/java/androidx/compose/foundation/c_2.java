/*
 * Adds a FocusableElement to the chain when z is true; when z is false it chains
 * EmptyModifier.INSTANCE instead.
 */
package androidx.compose.foundation;

import interactions.InteractionSource;

import ui.EmptyModifier;
import ui.Modifier2;

public abstract class c_2 {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier2 a(Modifier2 modifier2, boolean z, InteractionSource interactionSource) {
        return modifier2.then(z ? new FocusableElement(interactionSource) : EmptyModifier.INSTANCE);
    }
}
