/*
 * Shared singleton container for local functions, lambdas and similar declarations that refuses
 * introspection. Constructor, property and function lookups and getJClass all throw
 * ReflectionNotSupportedError with the same message, and getLocalProperty returns null for every
 * number.
 */
package reflection;

import descriptors.PropertyDescriptor;
import java.util.Collection;
import naming.Identifier;

public final class LocalDeclarationReflection extends DeclarationContainer {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final LocalDeclarationReflection INSTANCE = new LocalDeclarationReflection();

    @Override
    public final Collection getConstructorDescriptors() {
        throw new ReflectionNotSupportedError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Collection getProperties(Identifier name) {
        throw new ReflectionNotSupportedError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final PropertyDescriptor getLocalProperty(int number) {
        // Returns null instead of throwing, so a request for a local property by number gets no
        // descriptor rather than an error.
        return null;
    }

    @Override
    public final Collection getFunctions(Identifier name) {
        throw new ReflectionNotSupportedError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Class getJClass() {
        throw new ReflectionNotSupportedError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }
}
