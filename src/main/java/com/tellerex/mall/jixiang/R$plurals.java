/*
 * Gives the single plurals resource its ID, 0x7f100000, for quantity-string lookups.
 */
package com.tellerex.mall.jixiang;

public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f100000;

  private R$plurals() {}
}
