/*
 * Computes a value lazily through initializer and keeps it behind a SoftReference, recomputing it
 * whenever the collector clears it. A null result is stored as ValueHolder.NULL_VALUE, so null is
 * cached too and turned back into null on read.
 */
package reflection;

import descriptors.DescriptorBase;
import functions.Function0;
import java.lang.ref.SoftReference;

public final class LazySoftValue extends ValueHolder implements Function0 {
    public final Function0 initializer;
    public volatile SoftReference cache = null;

    public LazySoftValue(final DescriptorBase descriptorBase, final Function0 function0) {
        // Rejects a null initializer up front. A non-null descriptorBase seeds the cache, so the
        // first invoke can skip the initializer.
        if (function0 == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.initializer = function0;
        if (descriptorBase != null) {
            this.cache = new SoftReference(descriptorBase);
        }
    }

    @Override
    public final Object invoke() {
        Object descriptor;
        SoftReference softReference = this.cache;
        // There is no lock, so two threads that both find the cache empty may each run the
        // initializer, and the last write wins.
        if (softReference == null || (descriptor = softReference.get()) == null) {
            descriptor = this.initializer.invoke();
            this.cache = new SoftReference(descriptor == null ? ValueHolder.NULL_VALUE : descriptor);
        } else if (descriptor == ValueHolder.NULL_VALUE) {
            descriptor = null;
        }
        return descriptor;
    }
}
