/*
 * Builds, once at class load, an insertion-ordered set of b_2.j results for six x_2 values, plus a
 * separate defaultType from x_2.g, which is not among those six.
 */
package app.support;

import Rb.x_2;

import gb.o_2;

import gc.b_2;
import gc.c_2;

import java.util.LinkedHashSet;

public abstract class SupportedSetHolder {
    public static final LinkedHashSet supportedTypes;
    public static final b_2 defaultType;

    static {
        Iterable types = o_2.W(new c_2[]{
                x_2.a,
                x_2.h,
                x_2.i,
                x_2.c,
                x_2.d,
                x_2.f
        });

        // LinkedHashSet keeps the array's order and holds equal results only once.
        LinkedHashSet set = new LinkedHashSet();
        for (Object type : types) {
            c_2 ref = (c_2) type;
            set.add(b_2.j(ref));
        }

        supportedTypes = set;

        defaultType = b_2.j(x_2.g);
    }
}
