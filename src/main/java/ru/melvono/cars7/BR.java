/*
 * Holds fixed integer ids for named properties: _all is zero and the six other names get distinct
 * values from one to six.
 */
package ru.melvono.cars7;

public class BR {
  public static final int _all = 0;

  public static final int device = 5;
  public static final int item = 1;
  public static final int lease = 4;
  public static final int objectMap = 3;
  public static final int status = 6;
  public static final int tariff = 2;
}
