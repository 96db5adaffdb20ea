/*
 * Deferred call that, when invoked, returns the value of the ValueProvider stored at index 0 of
 * args.
 */
package app.serialization;

import java.util.List;

import app.common.ValueProvider;

import functions.Function0;

public final class DeferredInvoker implements Function0 {
    public final int classId;
    public final List args;

    public DeferredInvoker(List list, int i) {
        this.classId = i;
        this.args = list;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The case 0 branch and the default branch are identical, so classId never changes the
        // result. If args is empty, invoke throws.
        switch (this.classId) {
            case 0:
                return ((ValueProvider) this.args.get(0)).get();
            default:
                return ((ValueProvider) this.args.get(0)).get();
        }
    }
}
