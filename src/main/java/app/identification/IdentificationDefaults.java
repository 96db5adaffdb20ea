/*
 * Builds one Koin module at class load by running a ConfigBlockLambda constructed with 20 against
 * a new Module.
 */
package app.identification;

import org.koin.core.module.Module;
import app.util3.ConfigBlockLambda;

public abstract class IdentificationDefaults {
  public static final Module defaultConfig;

  static {
    ConfigBlockLambda arg = new ConfigBlockLambda(20);
    Module builder = new Module(false);
    arg.invoke(builder);
    defaultConfig = builder;
  }

}
