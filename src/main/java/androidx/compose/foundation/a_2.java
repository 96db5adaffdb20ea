/*
 * Static helpers that append background, click, combined-click and hover elements to a Modifier2
 * chain. Each one returns modifier2.then(...), so the caller's chain stays in front of the new
 * element. The click path in c chooses among three ways to attach an indication, depending on the
 * runtime type of the TokenProvider. The helpers d and e first fill default arguments from the bit
 * mask i and then delegate.
 */
package androidx.compose.foundation;

import indication.ClickableComposer;
import indication.NodeIndication;
import indication.TokenProvider;

import interactions.InteractionSource;

import shapes.CornerShape;

import semantics.Role;

import ui.ComposedModifiers;
import ui.EmptyModifier;
import ui.Modifier2;

import graphics.Brush;
import graphics.Shape;
import graphics.Shapes;

import functions.Function0;

public abstract class a_2 {
    public static Modifier2 a(Modifier2 modifier2, Brush brush, CornerShape cornerShape, int i) {
        Shape shape = cornerShape;
        // Bit 1 (value 2) of i replaces the caller's shape with Shapes.rectangle. For example, i =
        // 2 ignores cornerShape, and the element is built with 0L, the brush and alpha 1.0f.
        if ((i & 2) != 0) {
            shape = Shapes.rectangle;
        }
        return modifier2.then(new BackgroundElement(0L, brush, 1.0f, shape, 1));
    }

    public static final Modifier2 b(Modifier2 modifier2, long j, Shape shape) {
        // The colour j goes where a passes 0L, and the brush slot is null instead.
        return modifier2.then(new BackgroundElement(j, null, 1.0f, shape, 2));
    }

    public static final Modifier2 c(Modifier2 modifier2, InteractionSource interactionSource, TokenProvider token, boolean z, String str, Role role, Function0 function0) {
        Modifier2 clickableElement;
        // A NodeIndication token or a null token goes straight into a single ClickableElement. Any
        // other token needs a separate indication layer. When interactionSource is present, that
        // layer is built by d_2.a ahead of the element; when it is null, it is built through
        // ComposedModifiers.composed with b_2.
        if (token instanceof NodeIndication) {
            clickableElement = new ClickableElement(interactionSource, (NodeIndication) token, z, str, role, function0);
        } else if (token == null) {
            clickableElement = new ClickableElement(interactionSource, null, z, str, role, function0);
        } else {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if (interactionSource != null) {
                // With a token that is neither null nor a NodeIndication, d_2.a returns a composed
                // IndicationComposer over EmptyModifier. As a result, the indication sits before
                // the ClickableElement in the chain.
                clickableElement = d_2.a(emptyModifier, interactionSource, token).then(new ClickableElement(interactionSource, null, z, str, role, function0));
            } else {
                clickableElement = ComposedModifiers.composed(emptyModifier, new b_2(token, z, str, role, function0));
            }
        }
        return modifier2.then(clickableElement);
    }

    public static Modifier2 d(Modifier2 modifier2, InteractionSource interactionSource, TokenProvider token, boolean z, Role role, Function0 function0, int i) {
        // Bit 2 (value 4) forces z to true, and bit 4 (value 16) drops role to null. The string
        // passed to c is always null. For example, i = 20 gives z = true and role = null.
        if ((i & 4) != 0) {
            z = true;
        }
        return c(modifier2, interactionSource, token, z, null, (i & 16) != 0 ? null : role, function0);
    }

    public static Modifier2 e(int i, String str, Modifier2 modifier2, Function0 function0, boolean z) {
        // Bit 0 forces z to true and bit 1 clears str. For example, i = 3 gives z = true and str =
        // null before the ClickableComposer is composed with a null third argument.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        return ComposedModifiers.composed(modifier2, new ClickableComposer(z, str, null, function0));
    }

    public static Modifier2 f(Modifier2 modifier2, InteractionSource interactionSource, Function0 function0) {
        // Only interactionSource, true and function0 are supplied; every other optional slot is
        // null.
        return modifier2.then(new CombinedClickableElement(interactionSource, true, null, null, function0, null, null, null));
    }

    public static Modifier2 g(Modifier2 modifier2, InteractionSource interactionSource) {
        return modifier2.then(new HoverableElement(interactionSource));
    }
}
