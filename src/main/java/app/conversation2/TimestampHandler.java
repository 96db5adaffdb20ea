/*
 * Records the wall-clock time, in milliseconds, of every gesture callback into a shared
 * MutableState, whatever arguments the callback carries.
 */
package app.conversation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import java.util.List;
import androidx.compose.runtime.MutableState;

public final class TimestampHandler implements Function6 {

    public final MutableState lastEventTime;

    public TimestampHandler(MutableState lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Offset itemInfo = (Offset) obj;
        Offset itemInfo2 = (Offset) obj2;
        ((Float) obj3).floatValue();
        Float extraValue = (Float) obj4;
        PointerInputChange baseEvent = (PointerInputChange) obj5;
        // The arguments are cast but not used; a wrong type still throws before any time is
        // stored.
        List list = (List) obj6;
        // System.currentTimeMillis can go backwards if the device clock is changed, so the
        // difference between two stored times is not guaranteed to be positive.
        long currentTimeMillis = System.currentTimeMillis();
        MutableState mutableState = this.lastEventTime;
        mutableState.setValue(Long.valueOf(currentTimeMillis));
        return Unit.INSTANCE;
    }
}
