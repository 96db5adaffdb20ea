/*
 * Single method that reads an int from bounds, a packed size and an extent.
 */
package accessibility;

import unit.Bounds;

public interface ReadSample {
    int readSample(Bounds bounds, long size, int extent);
}
