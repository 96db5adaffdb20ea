/*
 * A Helper that sends channelLogger to the Helper returned by delegate(), which subclasses supply;
 * toString names that delegate.
 */
package app.net.forward;

import com.google.common.base.MoreObjects;

public abstract class ForwardingHelper extends Helper {

  public abstract Helper delegate();

  @Override
  public ChannelLogger channelLogger() {
    return delegate().channelLogger();
  }

  @Override
  public final String toString() {
    return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
  }
}
