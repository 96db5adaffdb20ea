/*
 * Sets the time unit on the timer this helper holds as a ChannelTimer.
 */
package app.net.forward;

import java.util.concurrent.TimeUnit;

import transport.ChannelTimer;

public abstract class TimedForwardingHelper extends ForwardingHelper {
  @Override
  public final void setTimeUnit(TimeUnit timeUnit) {
    // The cast succeeds only when this object is also a ChannelTimer; otherwise it throws
    // ClassCastException.
    ChannelTimer manager =
        ((ChannelTimer) this);
    manager.timer.setTimeUnit(timeUnit);
  }
}
