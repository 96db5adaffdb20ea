package com.parse;

public final class G0_2 implements ParseCallback2 {
    // selects the branch taken in done()
    public final int a;
    public final Object b;

    public G0_2(Object callback, int kind) {
        this.a = kind;
        this.b = callback;
    }

    @Override
    public final void done(Object object, Throwable t) {
        switch (this.a) {
            case 0:
                // A null object or error passes these casts unchanged, but a non-Integer object or
                // a non-ParseException error throws ClassCastException.
                ParseQuery.a((CountCallback) this.b, (Integer) object, (ParseException) t);
                return;
            default:
                ParseTaskUtils.c((ParseCallback1) this.b, (Void) object, (ParseException) t);
                return;
        }
    }
}
