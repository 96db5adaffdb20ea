/*
 * Acts as a one-argument Kotlin function that takes a character offset and asks the
 * AnnotatedString for "BODY_CLICK" string annotations over the collapsed range at that offset. It
 * runs the stored callback when at least one annotation is found. Every classId takes this same
 * path and returns Unit.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Invokes the click callback when the given text offset lies inside a "BODY_CLICK" region.
 */
public final class BodyClickHandler implements Function1 {
    public final int classId;
    public final AnnotatedString layout;
    public final Function0 onClick;

    public BodyClickHandler(AnnotatedString layout, Function0 onClick, int classId) {
        this.classId = classId;
        this.layout = layout;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // The argument must be an Integer, so a null or another type fails here before any lookup.
        int offset = (Integer) obj;
        switch (classId) {
            case 0:
                // For example, if a BODY_CLICK annotation spans offsets 10 to 20, offset 15
                // matches and onClick runs, while offset 25 gives an empty list and nothing
                // happens.
                if (CollectionsKt.firstOrNull(layout.getStringAnnotations("BODY_CLICK", offset, offset)) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (CollectionsKt.firstOrNull(layout.getStringAnnotations("BODY_CLICK", offset, offset)) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (CollectionsKt.firstOrNull(layout.getStringAnnotations("BODY_CLICK", offset, offset)) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (CollectionsKt.firstOrNull(layout.getStringAnnotations("BODY_CLICK", offset, offset)) != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
