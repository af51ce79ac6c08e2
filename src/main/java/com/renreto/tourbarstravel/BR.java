/*
 * Numbers each bindable variable, and a binding's setVariable call is matched against these ids;
 * _all is 0 and stands for every property. The values must stay unique and unchanged, or a binding
 * sets the wrong variable.
 */
package com.renreto.tourbarstravel;

/**
 * What the data-binding compiler would generate, written by hand: the ids agree with
 * DataBinderMapperImpl.InnerBrLookup and with the numbers that the adapters pass to setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int textMessage = 1;

  public static final int itemExists = 2;

  public static final int documentMessage = 3;

  public static final int isVisible = 4;

  public static final int weightSnapshots = 5;

  public static final int finalImage = 6;

  public static final int photoMessage = 7;

  public static final int imageUrl = 8;

  public static final int dataSnapshot = 9;

  public static final int goalMessage = 10;

  public static final int model = 11;

  public static final int currentItem = 12;

  public static final int weightMessage = 13;
}
