/*
 * Hands Dagger a new DateManager on each get. The factory has no state, so create always returns
 * the same shared instance.
 */
package com.obnorix.other.date;

import dagger.internal.Factory;

public final class DateManager_Factory implements Factory<DateManager> {
  @Override
  public DateManager get() {
    return newInstance();
  }

  public static DateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateManager newInstance() {
    return new DateManager();
  }

  /**
   * Class initialisation runs once, on first access from create.
   */
  private static final class InstanceHolder {
    private static final DateManager_Factory INSTANCE = new DateManager_Factory();
  }
}
