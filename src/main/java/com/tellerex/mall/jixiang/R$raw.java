/*
 * Gives the single raw resource its ID, 0x7f110000, for opening it as a stream.
 */
package com.tellerex.mall.jixiang;

public final class R$raw {
  public static final int ps_click_music=0x7f110000;

  private R$raw() {}
}
