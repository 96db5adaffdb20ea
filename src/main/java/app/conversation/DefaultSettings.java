package app.conversation;

import app.util3.ConfigBlockLambda;

public abstract class DefaultSettings {

  public static final Cf.a_2 defaultConfig;

  static {
    // The defaults are built once, at class initialization, by applying block 5 to a fresh module.
    ConfigBlockLambda block = new ConfigBlockLambda(5);
    Cf.a_2 module = new Cf.a_2(false);
    block.invoke(module);
    defaultConfig = module;
  }

}
