/*
 * Runs one of three fixed blocks chosen by mode, shared through the three static instances. Each
 * block reads the Integer flags and, when their low two bits equal 2 and y() on the r cast of c
 * returns true, calls L() and draws nothing. Otherwise mode 1 and any other mode except 0 call
 * K_2.e with a_2.R lookups, while mode 0 does nothing further.
 */
package app.ui.compose2;

import com.google.firestore.v1.K_2;

import f0.m;
import f0.r;

import kotlin.Unit;

import q6.a_2;

import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements n_2 {
    public static final ComposableBlock noArgBlock = new ComposableBlock(0);
    public static final ComposableBlock errorBlock = new ComposableBlock(1);
    public static final ComposableBlock sideEffectBlock = new ComposableBlock(2);

    public final int mode;

    public ComposableBlock(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m c = (m) obj;
        switch (this.mode) {
            case 0: {
                int changed = ((Number) obj2).intValue();
                // Masking keeps bits 0 and 1: flags 6 gives 2 and takes the y() check, flags 3
                // gives 3 and skips it.
                if ((changed & 0x3) == 2 && ((r) c).y()) {
                    ((r) c).L();
                }
                break;
            }

            case 1: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 0x3) == 2 && ((r) c).y()) {
                    ((r) c).L();
                } else {
                    K_2.e(a_2.R(c, 2131952865), "", 77, null, c, 432, 8);
                }
                break;
            }
            default: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 0x3) == 2 && ((r) c).y()) {
                    ((r) c).L();
                } else {
                    K_2.e(a_2.R(c, 2131952893), a_2.R(c, 2131952889), 77, null, c, 384, 8);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
