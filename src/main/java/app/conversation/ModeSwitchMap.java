/*
 * Table from ConversationMode ordinals to case numbers, where IDLE maps to 1 and other modes stay
 * 0.
 */
package app.conversation;

import viewstate.ConversationMode;

public abstract class ModeSwitchMap {

  public static final int[] $SwitchMap$viewstate$ConversationMode;

  static {
    int[] switchMap = new int[ConversationMode.values().length];
    // A missing IDLE constant leaves the table all zeros instead of failing class loading.
    try {
      switchMap[ConversationMode.IDLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$viewstate$ConversationMode = switchMap;
  }

}
