/*
 * Holds twenty public int constants, one per name, numbered 0 through 19 in the alphabetical order
 * of the names.
 */
package com.fenvarix.wacclientlib;

public class BR {
  /**
   * _all sorts ahead of every lowercase name, which is why it takes 0; each constant below is one
   * more than the one above it.
   */
  public static final int _all = 0;

  public static final int addon = 1;

  public static final int changePasswordHandler = 2;

  public static final int changePasswordVo = 3;

  public static final int color = 4;

  public static final int confirmPassword = 5;

  public static final int email = 6;

  public static final int employee = 7;

  public static final int firstname = 8;

  public static final int handler = 9;

  public static final int image = 10;

  public static final int itemClickListener = 11;

  public static final int lastname = 12;

  public static final int localServiceVo = 13;

  public static final int loginEmail = 14;

  public static final int newPassword = 15;

  public static final int oldPassword = 16;

  public static final int optionn = 17;

  public static final int phone = 18;

  public static final int slot = 19;
}
