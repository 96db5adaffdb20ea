/*
 * Supplies an arranged item list on demand: each invoke converts the stored spacing to pixels with
 * the stored density and hands the items, a zero offset and that spacing to arrangeItems.
 */
package app.conversation2;

import content.ContentRendererC;
import kotlin.jvm.functions.Function0;
import sound.SoundCategoryLogger;
import unit.ScreenDensity;

import java.util.ArrayList;

public final class ItemListSupplier implements Function0 {
    public final ArrayList items;
    public final ScreenDensity density;
    public final float spacing;

    public ItemListSupplier(ArrayList arrayList, ScreenDensity screenDensity, float f) {
        this.items = arrayList;
        this.density = screenDensity;
        this.spacing = f;
    }

    @Override // functions.Function0
    public final Object invoke() {
        long offset = ContentRendererC.offset(0.0F , 0.0F);
        // Recomputed on every call; nothing is cached between invocations.
        float spacingPx = density.toPx(spacing);
        return SoundCategoryLogger.arrangeItems(items, offset, spacingPx);
    }
}
