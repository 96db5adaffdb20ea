/*
 * Builds a Koin module once at class load by applying ConfigBlockLambda(5) to a new Module. The
 * result is exposed as defaultConfig.
 */
package app.conversation;

import app.util3.ConfigBlockLambda;
import org.koin.core.module.Module;

public abstract class DefaultSettings {

  public static final Module defaultConfig;

  static {
    ConfigBlockLambda block = new ConfigBlockLambda(5);
    Module module = new Module(false);
    block.invoke(module);
    defaultConfig = module;
  }

}
