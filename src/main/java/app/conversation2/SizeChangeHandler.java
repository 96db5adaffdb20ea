/*
 * Handles a six-argument pointer-gesture callback. It scales a stored float by the reported zoom
 * factor, clamps the result, publishes it to onScaleChange and consumes every pointer change.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import java.util.Iterator;
import java.util.List;
import app.settings.MappersKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableState;

public final class SizeChangeHandler implements Function6 {

    public final Function1 onScaleChange;

    public final MutableState scaleState;

    public SizeChangeHandler(Function1 onScaleChange, MutableState scaleState) {
        this.onScaleChange = onScaleChange;
        this.scaleState = scaleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Offset itemInfo = (Offset) obj;
        Offset itemInfo2 = (Offset) obj2;
        // Only the zoom factor feeds the result; the two offsets, the fourth float and the base
        // event are cast but not used.
        float zoom = (Float) obj3;
        Float extraValue = (Float) obj4;
        PointerInputChange baseEvent = (PointerInputChange) obj5;
        List list = (List) obj6;
        // Only multi-pointer gestures change the scale
        if (list.size() > 1) {
            MutableState mutableState = this.scaleState;
            // The new scale is the old value times zoom, coerced into the range
            // MappersKt.getDefaultCurve() returns. For example, 1.0 times 1.5 gives 1.5, which is
            // kept if the range allows it and otherwise moved to the nearest bound.
            mutableState.setValue(Float.valueOf(((Number) RangesKt.coerceIn(Float.valueOf(((Number) mutableState.getValue()).floatValue() * zoom), MappersKt.getDefaultCurve())).floatValue()));
            // The listener gets the value read back from the state, so it always sees the clamped
            // number.
            this.onScaleChange.invoke(Float.valueOf(((Number) mutableState.getValue()).floatValue()));
            // Every change in the list is marked consumed, so other pointer handlers that check
            // consumption ignore these pointers.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((PointerInputChange) it.next()).consume();
            }
        }
        return Unit.INSTANCE;
    }
}
