/*
 * Records placement data per item index in a HashMap seeded at index 0 with the given header.
 * getOffset returns a stored position and getSize a stored size, and each falls back to a packed
 * zero when the index has no entry.
 */
package app.list.animation;

import app.analytics.ContentRendererE;

import content.ContentRendererC;

import geometry.IntGeometry;

import showcase.ShowcaseData;
import showcase.ShowcaseMsg;

import java.util.HashMap;

public final class PlaceableMap {
    /**
     * Raw map from boxed Integer index to ShowcaseData; int lookups autobox to Integer, so entries
     * stored under another key type are never found.
     */
    public final HashMap entries = new HashMap();

    public PlaceableMap(ShowcaseMsg header) {
        entries.put(0, new ShowcaseData(IntGeometry.intPair(0, 0), ContentRendererC.pack(0f, 0f), header));
    }

    public final long getOffset(int index) {
        // Index 0 reports the position stored under key 0, like getSize.
        if (index == 0) {
            ShowcaseData next = (ShowcaseData) entries.get(0);
            return next != null ? next.position : ContentRendererC.pack(0f, 0f);
        }
        ShowcaseData item = (ShowcaseData) entries.get(index);
        return item != null ? item.position : ContentRendererC.pack(0f, 0f);
    }

    public final long getSize(int index) {
        // Index 0 reads the seeded entry itself.
        ShowcaseData item = (ShowcaseData) entries.get(index);
        // The stored size goes through IntGeometry.toSize; a missing index yields
        // ContentRendererE.pack(0f, 0f) rather than null.
        return item != null
                ? IntGeometry.toSize(item.size)
                : ContentRendererE.pack(0f, 0f);
    }
}
