/*
 * Exposes one static Holder, created when the class first loads.
 */
package singletons;

import holders.Holder;

public abstract class SingletonHolder {

  public final static Holder instance = new Holder();

}
