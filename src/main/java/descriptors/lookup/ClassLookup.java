/*
 * Contract for listing a package's members, testing whether a package holds a name, and resolving
 * a class reference to its descriptor.
 */
package descriptors.lookup;

import descriptors.ClassDescriptor;

import java.util.Collection;

import names.KClassRef;
import names.Name;
import names.QualifiedName;

public interface ClassLookup {
    Collection getPackageMembers(QualifiedName packageFqn);

    boolean hasMember(QualifiedName packageFqn, Name name);

    ClassDescriptor getClassId(KClassRef kotlinClass);
}
