/*
 * Holds the int IDs that Android resource calls use to load the app's mipmap images, one public
 * static final constant per image name, with no behaviour of its own. Each value follows the
 * standard 0xPPTTEEEE layout: 0x7f is the app package, 0x0e the mipmap type, and the low 16 bits
 * the entry index. Indexes run from 0 without gaps in the sorted order of the names, so adding or
 * removing an image can shift the number of every entry that sorts after it. Because the fields
 * are compile-time constants, javac copies their values into each caller, so classes compiled
 * against an older table keep the old numbers until rebuilt.
 */
package com.tellerex.mall.jixiang;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; every use goes through a static field such as R$mipmap.logo, and each field can
 * serve as a case label in a switch on an ID.
 */
public final class R$mipmap {
  /**
   * Index 0, first in sort order; every ID here carries the 0x7f prefix, so none is 0, the value
   * Resources.getIdentifier returns when a name is not found, and a stored 0 never collides with a
   * real image.
   */
  public static final int back=0x7f0e0000;
  public static final int btn_login=0x7f0e0001;
  public static final int clean_edit=0x7f0e0002;
  public static final int code_2=0x7f0e0003;
  public static final int huanzhe=0x7f0e0004;
  public static final int ic_car_selected=0x7f0e0005;
  public static final int ic_company_honor=0x7f0e0006;
  /**
   * ic_home and ic_home_selected sit side by side, 0x7f0e0007 and 0x7f0e0008, because a name
   * followed by a suffix sorts right after the bare name; code that picks a tab icon by state
   * should still name both constants rather than add 1, since a new name sorting between them
   * would break that offset.
   */
  public static final int ic_home=0x7f0e0007;
  public static final int ic_home_selected=0x7f0e0008;
  public static final int ic_launcher=0x7f0e0009;
  public static final int ic_launcher_round=0x7f0e000a;
  public static final int ic_logo=0x7f0e000b;
  public static final int ic_mine=0x7f0e000c;
  public static final int ic_mine_selected=0x7f0e000d;
  public static final int ic_next=0x7f0e000e;
  public static final int ic_sale=0x7f0e000f;
  public static final int ic_search_main=0x7f0e0010;
  public static final int ic_shop_car=0x7f0e0011;
  public static final int ic_shop_car2=0x7f0e0012;
  public static final int ic_wine_tecknowlage=0x7f0e0013;
  public static final int icon_about=0x7f0e0014;
  public static final int icon_agent_bg=0x7f0e0015;
  public static final int icon_app=0x7f0e0016;
  public static final int icon_apply_head_bg=0x7f0e0017;
  public static final int icon_apply_tips=0x7f0e0018;
  public static final int icon_back_white=0x7f0e0019;
  public static final int icon_car_logistics=0x7f0e001a;
  /**
   * The three checkbox states take consecutive IDs 0x7f0e001b to 0x7f0e001d only because disabled,
   * normal and selected happen to sort in that order; nothing in the table binds them together as
   * a set.
   */
  public static final int icon_checkbox_disabled=0x7f0e001b;
  public static final int icon_checkbox_normal=0x7f0e001c;
  public static final int icon_checkbox_selected=0x7f0e001d;
  public static final int icon_checked=0x7f0e001e;
  public static final int icon_colors_line=0x7f0e001f;
  public static final int icon_copany_tips=0x7f0e0020;
  public static final int icon_coupon_buy_bg=0x7f0e0021;
  public static final int icon_coupon_buy_item_bg=0x7f0e0022;
  public static final int icon_coupon_status_wait_used=0x7f0e0023;
  public static final int icon_delete=0x7f0e0024;
  public static final int icon_delete_circle=0x7f0e0025;
  public static final int icon_delete_gray=0x7f0e0026;
  public static final int icon_desc_tips=0x7f0e0027;
  public static final int icon_edit=0x7f0e0028;
  public static final int icon_edit_red=0x7f0e0029;
  public static final int icon_exchange=0x7f0e002a;
  public static final int icon_express_car=0x7f0e002b;
  public static final int icon_flashlight=0x7f0e002c;
  public static final int icon_give_wine=0x7f0e002d;
  public static final int icon_goods_detail_tips=0x7f0e002e;
  public static final int icon_goods_tuijian_tips=0x7f0e002f;
  public static final int icon_image_placeholder=0x7f0e0030;
  public static final int icon_invite_code=0x7f0e0031;
  public static final int icon_ladder_left_red=0x7f0e0032;
  public static final int icon_ladder_left_white=0x7f0e0033;
  public static final int icon_ladder_right_red=0x7f0e0034;
  public static final int icon_ladder_right_white=0x7f0e0035;
  public static final int icon_license=0x7f0e0036;
  public static final int icon_location_red=0x7f0e0037;
  public static final int icon_logo_bg=0x7f0e0038;
  public static final int icon_mall_menu_agent=0x7f0e0039;
  public static final int icon_mall_menu_buy=0x7f0e003a;
  public static final int icon_mall_menu_check=0x7f0e003b;
  public static final int icon_mall_menu_coupon=0x7f0e003c;
  public static final int icon_mall_menu_dwonload=0x7f0e003d;
  public static final int icon_mall_menu_goods=0x7f0e003e;
  public static final int icon_mall_menu_members=0x7f0e003f;
  public static final int icon_mall_menu_money=0x7f0e0040;
  public static final int icon_mall_menu_qrcode=0x7f0e0041;
  public static final int icon_mall_menu_shop=0x7f0e0042;
  public static final int icon_mall_menu_stock=0x7f0e0043;
  public static final int icon_map_location=0x7f0e0044;
  public static final int icon_map_with_location=0x7f0e0045;
  public static final int icon_material_bg=0x7f0e0046;
  public static final int icon_menu_declare=0x7f0e0047;
  public static final int icon_menu_house=0x7f0e0048;
  public static final int icon_mine_address=0x7f0e0049;
  public static final int icon_mine_agent=0x7f0e004a;
  public static final int icon_mine_bg=0x7f0e004b;
  public static final int icon_mine_service=0x7f0e004c;
  public static final int icon_mine_shop=0x7f0e004d;
  public static final int icon_narrow_down=0x7f0e004e;
  public static final int icon_narrow_down_mini=0x7f0e004f;
  public static final int icon_narrow_right=0x7f0e0050;
  public static final int icon_narrow_right_gray=0x7f0e0051;
  public static final int icon_navigation=0x7f0e0052;
  public static final int icon_office_word=0x7f0e0053;
  public static final int icon_order_exchange=0x7f0e0054;
  public static final int icon_order_state_tips=0x7f0e0055;
  public static final int icon_order_wait_erpress=0x7f0e0056;
  public static final int icon_order_wait_pay=0x7f0e0057;
  public static final int icon_order_wait_send=0x7f0e0058;
  public static final int icon_pay_error=0x7f0e0059;
  public static final int icon_pay_money=0x7f0e005a;
  public static final int icon_pay_success=0x7f0e005b;
  public static final int icon_phone=0x7f0e005c;
  public static final int icon_placeholder=0x7f0e005d;
  public static final int icon_propaganda=0x7f0e005e;
  public static final int icon_qrcode_tips=0x7f0e005f;
  public static final int icon_service=0x7f0e0060;
  public static final int icon_setting=0x7f0e0061;
  public static final int icon_shop=0x7f0e0062;
  public static final int icon_shop2=0x7f0e0063;
  public static final int icon_shop_location=0x7f0e0064;
  public static final int icon_shop_min=0x7f0e0065;
  public static final int icon_shop_phone=0x7f0e0066;
  public static final int icon_shop_pzbz=0x7f0e0067;
  public static final int icon_status_dealed=0x7f0e0068;
  public static final int icon_upload_bg=0x7f0e0069;
  public static final int icon_wechat=0x7f0e006a;
  public static final int icon_work_shop=0x7f0e006b;
  public static final int lib_update_app_close=0x7f0e006c;
  public static final int lib_update_app_top_bg=0x7f0e006d;
  public static final int lib_update_app_update_icon=0x7f0e006e;
  public static final int login_back=0x7f0e006f;
  public static final int logo=0x7f0e0070;
  public static final int password_icon=0x7f0e0071;
  public static final int phone_1=0x7f0e0072;
  public static final int qrcode_default_grid_scan_line=0x7f0e0073;
  public static final int qrcode_default_scan_line=0x7f0e0074;
  public static final int refresh_head_arrow=0x7f0e0075;
  /**
   * The twelve loading frames run 0x7f0e0076 to 0x7f0e0081, so today refresh_loading01 + 11 equals
   * refresh_loading12; the two-digit numbering keeps 10 to 12 after 09 in sort order, but the
   * offset holds only while no other name sorts between frames, so listing frames by name keeps an
   * animation correct.
   */
  public static final int refresh_loading01=0x7f0e0076;
  public static final int refresh_loading02=0x7f0e0077;
  public static final int refresh_loading03=0x7f0e0078;
  public static final int refresh_loading04=0x7f0e0079;
  public static final int refresh_loading05=0x7f0e007a;
  public static final int refresh_loading06=0x7f0e007b;
  public static final int refresh_loading07=0x7f0e007c;
  public static final int refresh_loading08=0x7f0e007d;
  public static final int refresh_loading09=0x7f0e007e;
  public static final int refresh_loading10=0x7f0e007f;
  public static final int refresh_loading11=0x7f0e0080;
  public static final int refresh_loading12=0x7f0e0081;
  public static final int registered_delete_bule=0x7f0e0082;
  public static final int registered_delete_grey=0x7f0e0083;
  public static final int registered_show_blue=0x7f0e0084;
  public static final int registered_show_white=0x7f0e0085;
  public static final int show_psw=0x7f0e0086;
  public static final int show_psw_press=0x7f0e0087;
  public static final int toolbar_more=0x7f0e0088;
  /**
   * upload_img_1 to upload_img_4 are 0x7f0e0089 to 0x7f0e008c; with single-digit suffixes a tenth
   * image named upload_img_10 would sort right after upload_img_1 and push upload_img_2 onward up
   * by one.
   */
  public static final int upload_img_1=0x7f0e0089;
  public static final int upload_img_2=0x7f0e008a;
  public static final int upload_img_3=0x7f0e008b;
  public static final int upload_img_4=0x7f0e008c;
  public static final int user_edit=0x7f0e008d;
  public static final int user_icon=0x7f0e008e;
  public static final int wode_select=0x7f0e008f;
  public static final int xiaoxi_select=0x7f0e0090;
  /**
   * Last entry, index 0x91 = 145, so the table holds 146 images; a new name sorting after this one
   * would take 0x7f0e0092 without moving any existing ID.
   */
  public static final int yingyong=0x7f0e0091;

  private R$mipmap() {}
}
