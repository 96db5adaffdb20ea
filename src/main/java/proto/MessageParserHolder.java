/*
 * Pairs a protobuf default instance with the parser taken from it. The constructor rejects a null
 * instance with a NullPointerException.
 */
package proto;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import app.net.forward.l0_2;

public final class MessageParserHolder implements l0_2 {

  public final MessageLite defaultInstance;
  public final Parser parser;
  public final int memoizedSize;

  public final static ThreadLocal threadLocal = new ThreadLocal();

  public MessageParserHolder(GeneratedMessageLite defaultInstance) {
    this.memoizedSize = -1;

    this.defaultInstance = Preconditions.checkNotNull(defaultInstance, "defaultInstance cannot be null");
    // The parser is taken from the instance itself, so it parses messages of that same type.
    this.parser = defaultInstance.getParserForType();
  }

}
