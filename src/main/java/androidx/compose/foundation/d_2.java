/*
 * Attaches an indication to a modifier chain according to the kind of TokenProvider given. It also
 * holds a ProvidableLocal whose default value is DefaultIndication.instance.
 */
package androidx.compose.foundation;

import indication.DefaultIndication;
import indication.IndicationComposer;
import indication.NodeIndication;
import indication.TokenProvider;

import interactions.InteractionSource;

import runtime.ProvidableLocal;

import ui.ComposedModifiers;
import ui.Modifier2;

public abstract class d_2 {
    public static final ProvidableLocal a = new ProvidableLocal(DefaultIndication.instance);

    public static final Modifier2 a(Modifier2 modifier2, InteractionSource interactionSource, TokenProvider token) {
        // A null token adds nothing and returns the same chain. A NodeIndication gets a dedicated
        // element, and any other token falls back to a composed IndicationComposer with 0 as its
        // first argument.
        if (token == null) {
            return modifier2;
        }
        if (token instanceof NodeIndication) {
            return modifier2.then(new IndicationModifierElement(interactionSource, (NodeIndication) token));
        }
        return ComposedModifiers.composed(modifier2, new IndicationComposer(0, token, interactionSource));
    }
}
