/*
 * Descriptor visitor bound to a DeclarationContainer that treats any constructor it visits as a
 * broken invariant. It throws IllegalStateException with the descriptor in the message, and other
 * visits keep the base visitor's behavior.
 */
package reflection;

import impl.ConstructorDescriptor;
import visitors.DescriptorVisitor;

public final class ConstructorNotSupported extends DescriptorVisitor {
    public ConstructorNotSupported(final DeclarationContainer container) {
        super(container);
    }

    @Override
    public final Object visitConstructor(final ConstructorDescriptor constructorDescriptor, final Object data) {
        throw new IllegalStateException("No constructors should appear here: " + constructorDescriptor);
    }
}
