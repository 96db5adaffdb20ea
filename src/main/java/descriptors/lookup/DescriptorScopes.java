package descriptors.lookup;

import descriptors.ClassDescriptor;

import java.util.Collection;

import names.Name;

/**
 * Contract for reading a class descriptor's supertypes, nested classes, properties, and functions
 * of a given name.
 */
public interface DescriptorScopes {
    Collection getSupertypes(ClassDescriptor descriptor);

    Collection getNestedClasses(ClassDescriptor descriptor);

    Collection getFunctionsFor(Name name, ClassDescriptor descriptor);

    Collection getPropertiesFor(ClassDescriptor descriptor);
}
