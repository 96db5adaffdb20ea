/*
 * Like ReadSample, but the result may also depend on the layout direction.
 */
package accessibility;

import unit.Bounds;
import unit.LayoutDirection;

public interface ReadSampleWithFlags {
    int readSampleWithFlags(Bounds bounds, long size, int extent, LayoutDirection layoutDirection);
}
