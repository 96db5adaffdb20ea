/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package reflection;

public interface ReflectMarker {
}
