/*
 * Contract for an item that writes itself to a byte channel and reports its size.
 */
package media.box;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    long getSize();
}
