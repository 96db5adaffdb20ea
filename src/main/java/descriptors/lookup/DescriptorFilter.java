package descriptors.lookup;

import descriptors.ClassDescriptor;

import members.MemberDescriptor;

/**
 * Predicate that decides whether a member of a class descriptor is accepted.
 */
public interface DescriptorFilter {
    boolean accept(ClassDescriptor descriptor, MemberDescriptor name);
}
