/*
 * Gives the three navigation graphs their int resource IDs, 0x7f0f0000 to 0x7f0f0002.
 */
package com.tellerex.mall.jixiang;

public final class R$navigation {
  public static final int nav_graph=0x7f0f0000;
  public static final int nav_graph2=0x7f0f0001;
  public static final int nav_graph3=0x7f0f0002;

  private R$navigation() {}
}
