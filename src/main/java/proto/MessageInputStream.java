/*
 * InputStream over a protobuf message that delays serialization until the first read. While
 * message is set, available reports getSerializedSize. The first read either encodes the message
 * straight into the caller's array or copies it into buffer, and then clears message. Reads then
 * come from buffer, and -1 is returned when neither is set.
 */
package proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import app.net.forward.L_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MessageInputStream extends InputStream implements L_2 {
  public MessageLite message;
  public ByteArrayInputStream buffer;
  public final Parser parser;

  public MessageInputStream(MessageLite message, Parser parser) {
    this.message = message;
    this.parser = parser;
  }

  @Override
  public int available() {
    if (this.message != null) {
      return this.message.getSerializedSize();
    }
    else {
      return this.buffer != null ? this.buffer.available() : 0;
    }
  }

  @Override
  public int read() {
    if (this.message != null) {
      byte[] array = this.message.toByteArray();
      this.buffer = new ByteArrayInputStream(array);
      this.message = null;
    }

    return this.buffer != null ? this.buffer.read() : -1;
  }

  @Override
  public int read(byte b[], int off, int len) throws IOException {
    if (this.message != null) {
      int size = this.message.getSerializedSize();
      // An empty message ends the stream at once with -1 instead of a zero-length read.
      if (size == 0) {
        this.message = null;
        this.buffer = null;
        return -1;
      }

      // If the array has room for the whole message, as with len 100 for size 40, the 40 bytes go
      // directly to off. checkNoSpaceLeft throws if fewer bytes were written.
      if (len >= size) {
        CodedOutputStream output = CodedOutputStream.newInstance(b, off, size);
        this.message.writeTo(output);
        output.flush();
        output.checkNoSpaceLeft();

        this.message = null;
        this.buffer = null;
        return size;
      }
      else {
        // A shorter request, such as len 16 for size 40, buffers all 40 bytes so later reads
        // resume where this one stops.
        byte[] array = this.message.toByteArray();
        this.buffer = new ByteArrayInputStream(array);
        this.message = null;
      }
    }

    return this.buffer != null ? this.buffer.read(b, off, len) : -1;
  }
}
