/*
 * Holds a process-wide protobuf extension registry that starts empty and can be replaced at
 * runtime.
 */
package proto;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class ExtensionRegistryHolder {

  public static volatile ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();

}
