package app.ui.compose;

import app.coroutine.lazy.Unit;
import collections.ListUtils;
import functions.Action1;
import functions.Function0;
import textlayout.TextRegions;

/**
 * Invokes the click callback when the given text offset lies inside a "BODY_CLICK" region.
 */
public final class BodyClickHandler implements Action1 {
    public final int classId;
    public final TextRegions layout;
    public final Function0 onClick;

    public BodyClickHandler(TextRegions layout, Function0 onClick, int classId) {
        this.classId = classId;
        this.layout = layout;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // The argument must be a non-null Integer. A null throws when it is unboxed.
        int offset = (Integer) obj;
        // Every classId runs the same check, so the id never changes the behaviour.
        switch (classId) {
            case 0:
                // The zero-length range asks which regions cover this single offset. If none do,
                // the list is empty and nothing fires.
                if (ListUtils.firstOrNull(layout.regionsAt(offset, offset, "BODY_CLICK")) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (ListUtils.firstOrNull(layout.regionsAt(offset, offset, "BODY_CLICK")) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (ListUtils.firstOrNull(layout.regionsAt(offset, offset, "BODY_CLICK")) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (ListUtils.firstOrNull(layout.regionsAt(offset, offset, "BODY_CLICK")) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
