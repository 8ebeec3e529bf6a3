/*
 * Gives the app's eleven XML resources their IDs, 0x7f150000 to 0x7f15000a, in sorted name order,
 * for APIs that take an XML resource ID.
 */
package com.tellerex.mall.jixiang;

public final class R$xml {
  public static final int filepaths=0x7f150000;
  public static final int network_security_config=0x7f150001;
  public static final int new_app_file_paths=0x7f150002;
  public static final int ps_file_paths=0x7f150003;
  public static final int standalone_badge=0x7f150004;
  public static final int standalone_badge_gravity_bottom_end=0x7f150005;
  public static final int standalone_badge_gravity_bottom_start=0x7f150006;
  public static final int standalone_badge_gravity_top_start=0x7f150007;
  public static final int standalone_badge_offset=0x7f150008;
  public static final int util_code_provider_paths=0x7f150009;
  /**
   * Last entry, index 0x0a; a new name sorting after it would take 0x7f15000b without moving
   * others.
   */
  public static final int x5webview_file_paths=0x7f15000a;

  private R$xml() {}
}
