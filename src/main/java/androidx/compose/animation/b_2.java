/*
 * Builds a size-animating modifier. It passes the incoming modifier through K_2.u, then chains a
 * SizeAnimationModifierElement driven by either the caller's spec or a default spring.
 */
package androidx.compose.animation;

import com.google.firestore.v1.K_2;

import unit.PackedIntSize;

import ui.Modifier2;

import animcore.AnimationSpec;
import animcore.AnimationSpecs;
import animcore.FiniteSpec;
import animcore.VisibilityThresholds;

import packing.IntPairs;

public abstract class b_2 {
    public static final long a = IntPairs.pack(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static Modifier2 a(Modifier2 modifier2, FiniteSpec spec, int i) {
        AnimationSpec animationSpec = spec;
        // Bit 0 of i discards the caller's spec and uses a spring with arguments 0.0f and 400.0f
        // and a 1x1 PackedIntSize. For example, i = 1 ignores spec completely.
        if ((i & 1) != 0) {
            Object threshold = VisibilityThresholds.threshold;
            long size = IntPairs.pack(1, 1);
            animationSpec = AnimationSpecs.spring(0.0f, 400.0f, new PackedIntSize(size), 1);
        }
        return K_2.u(modifier2).then(new SizeAnimationModifierElement(animationSpec, null));
    }
}
