/*
 * A stream that passes start and writeMessage to delegate(); writeMessage is final, so subclasses
 * can override only start.
 */
package app.net.forward;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ForwardingStream extends StreamBase {

  @Override
  public void start(CallListener responseListener, Metadata headers) {
    delegate().start(responseListener, headers);
  }

  @Override
  public final void writeMessage(GeneratedMessageLite m) {
    delegate().writeMessage(m);
  }
}
