/*
 * Contract for any type that can hand out its MemberDescriptor.
 */
package reflection;

import descriptors.MemberDescriptor;

public interface DescriptorOwner {
    MemberDescriptor getDescriptor();
}
