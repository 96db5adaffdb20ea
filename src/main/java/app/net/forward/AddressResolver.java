/*
 * Maps an InetSocketAddress to a ResolvedAddress and may throw UnknownHostException.
 */
package app.net.forward;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public interface AddressResolver {
  ResolvedAddress resolve(InetSocketAddress address) throws UnknownHostException;
}
