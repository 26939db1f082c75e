package com.prointersection.heather;

/**
 * Binding ids of the app; no layout declares a variable, so only the "all fields" id exists.
 */
public class BR {
  /**
   * Must stay 0, because data binding treats this id as a change to every field.
   */
  public static final int _all = 0;
}
