/*
 * Holds one shared Config, created by ConfigFactory when the class loads.
 */
package app.config.defaults;

import config.Config;
import config.ConfigFactory;

public abstract class Defaults {

  public static final Config DEFAULT_CONFIG = ConfigFactory.create();

}
