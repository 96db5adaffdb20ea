package app.identification;

import builder.ModuleBuilder;
import app.util3.ConfigBlockLambda;

public abstract class IdentificationDefaults {
  public static final ModuleBuilder defaultConfig;

  static {
    // Built once at class initialization; all callers share this one builder.
    ConfigBlockLambda arg = new ConfigBlockLambda(20);
    ModuleBuilder builder = new ModuleBuilder(false);
    arg.invoke(builder);
    defaultConfig = builder;
  }

}
