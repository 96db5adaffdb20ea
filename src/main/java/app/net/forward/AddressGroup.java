package app.net.forward;

import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of {@link SocketAddress}es with their attributes. Only the addresses make up the hash
 * code.
 */
public final class AddressGroup {

  public final List<? extends SocketAddress> addresses;
  public final Attributes attributes;
  /**
   * The hash comes from the addresses only. Equal groups have equal addresses, so hashCode stays
   * consistent with equals.
   */
  public final int hash;

  /**
   * Key for the attribute with which the authority to use to connect to the group of addresses can
   * be overridden.
   */
  public static final AttributeKey AUTHORITY_OVERRIDE_KEY =
      new AttributeKey("io.grpc.EquivalentAddressGroup.ATTR_AUTHORITY_OVERRIDE");

  /**
   * Constructs a group holding a single address and empty attributes.
   *
   * @param addr the address
   */
  public AddressGroup(SocketAddress addr) {
    Attributes attrs = Attributes.EMPTY;
    List<? extends SocketAddress> addrs = Collections.singletonList(addr);
    Preconditions.checkArgument(!addrs.isEmpty(), "addrs is empty");
    // Copied into an unmodifiable list, which lets the hash be computed once and cached.
    addresses = Collections.unmodifiableList(new ArrayList(addrs));
    attributes = Preconditions.checkNotNull(attrs, "attrs");
    hash = addresses.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because the class is final, instanceof is enough to keep equals symmetric.
    if (!(other instanceof AddressGroup)) {
      return false;
    }
    AddressGroup that = (AddressGroup) other;
    // Need to check all elements
    if (this.addresses.size() != that.addresses.size()) {
      return false;
    }
    // Order matters: the same addresses in a different order are not equal.
    for (int i = 0; i < this.addresses.size(); i++) {
      if (!this.addresses.get(i).equals(that.addresses.get(i))) {
        return false;
      }
    }
    // Attributes
    if (!this.attributes.equals(that.attributes)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final String toString() {
    StringBuilder rst = new StringBuilder();
    rst.append("[").append(addresses).append("/").append(attributes).append("]");
    return rst.toString();
  }
}
