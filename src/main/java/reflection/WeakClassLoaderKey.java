/*
 * Map key that holds a ClassLoader weakly, so the key alone does not keep the loader reachable.
 */
package reflection;

import java.lang.ref.WeakReference;

public final class WeakClassLoaderKey {
    public final WeakReference ref;
    public final int hash;

    public WeakClassLoaderKey(ClassLoader loader) {
        this.ref = new WeakReference(loader);
        // The hash is fixed from the loader's identity, so it stays stable after the loader is
        // collected.
        this.hash = System.identityHashCode(loader);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares referents by identity. Once both are cleared, both get() calls return null, so
        // the keys compare equal.
        return other instanceof WeakClassLoaderKey && this.ref.get() == ((WeakClassLoaderKey)other).ref.get();
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        String string;
        ClassLoader classLoader = (ClassLoader)this.ref.get();
        String string2 = classLoader == null || (string = classLoader.toString()) == null ? "<null>" : string;
        return string2;
    }
}
