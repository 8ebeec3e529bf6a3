/*
 * Holds the int IDs of every string resource, which calls such as Context.getString and
 * TextView.setText take to fetch text; the ID picks the entry and the device configuration picks
 * which translation comes back. Values follow the 0x7f12EEEE layout with entry indexes 0 to 0xf0,
 * that is 241 strings, assigned without gaps in sorted name order. Names with prefixes such as
 * abc_, mtrl_, ps_ and ucrop_ share the one table with the rest, so a new name under any prefix
 * can shift the IDs of all names that sort after it. As compile-time constants the values are
 * copied into each caller at build time.
 */
package com.tellerex.mall.jixiang;

/**
 * Only static fields and a private constructor, so the class is never instantiated; because each
 * field is a constant variable it can be used as a case label in a switch on a string ID.
 */
public final class R$string {
  /**
   * Sorts first, at index 0, because names are ordered by character code and capital P (0x50)
   * comes before every lowercase letter (0x61 and up); renamed to lowercase it would move to just
   * before previous and every ID from abc_action_bar_home_description through pickerview_year
   * would drop by one.
   */
  public static final int Playback_failed=0x7f120000;
  /**
   * The abc_ names fill indexes 1 to 0x1b, 27 entries in a row; their shortcut-label and
   * search-view groups stay adjacent only through sort order, not through any grouping in the
   * table.
   */
  public static final int abc_action_bar_home_description=0x7f120001;
  public static final int abc_action_bar_up_description=0x7f120002;
  public static final int abc_action_menu_overflow_description=0x7f120003;
  public static final int abc_action_mode_done=0x7f120004;
  public static final int abc_activity_chooser_view_see_all=0x7f120005;
  public static final int abc_activitychooserview_choose_application=0x7f120006;
  public static final int abc_capital_off=0x7f120007;
  public static final int abc_capital_on=0x7f120008;
  public static final int abc_menu_alt_shortcut_label=0x7f120009;
  public static final int abc_menu_ctrl_shortcut_label=0x7f12000a;
  public static final int abc_menu_delete_shortcut_label=0x7f12000b;
  public static final int abc_menu_enter_shortcut_label=0x7f12000c;
  public static final int abc_menu_function_shortcut_label=0x7f12000d;
  public static final int abc_menu_meta_shortcut_label=0x7f12000e;
  public static final int abc_menu_shift_shortcut_label=0x7f12000f;
  public static final int abc_menu_space_shortcut_label=0x7f120010;
  public static final int abc_menu_sym_shortcut_label=0x7f120011;
  public static final int abc_prepend_shortcut_label=0x7f120012;
  public static final int abc_search_hint=0x7f120013;
  public static final int abc_searchview_description_clear=0x7f120014;
  public static final int abc_searchview_description_query=0x7f120015;
  public static final int abc_searchview_description_search=0x7f120016;
  public static final int abc_searchview_description_submit=0x7f120017;
  public static final int abc_searchview_description_voice=0x7f120018;
  public static final int abc_shareactionprovider_share_with=0x7f120019;
  public static final int abc_shareactionprovider_share_with_application=0x7f12001a;
  public static final int abc_toolbar_collapse_description=0x7f12001b;
  public static final int androidx_startup=0x7f12001c;
  /**
   * app_name is index 0x1d, that is 29, the 30th entry: Playback_failed at 0, the 27 abc_ names at
   * 1 to 27, androidx_startup at 28, then this one; passing a number that is not in the table to
   * getString throws Resources.NotFoundException.
   */
  public static final int app_name=0x7f12001d;
  public static final int appbar_scrolling_view_behavior=0x7f12001e;
  public static final int banner_adapter_null_error=0x7f12001f;
  public static final int banner_adapter_use_error=0x7f120020;
  public static final int bottom_sheet_behavior=0x7f120021;
  public static final int bottomsheet_action_expand_halfway=0x7f120022;
  public static final int brvah_load_complete=0x7f120023;
  public static final int brvah_load_end=0x7f120024;
  public static final int brvah_load_failed=0x7f120025;
  public static final int brvah_loading=0x7f120026;
  public static final int character_counter_content_description=0x7f120027;
  public static final int character_counter_overflowed_content_description=0x7f120028;
  public static final int character_counter_pattern=0x7f120029;
  public static final int chip_text=0x7f12002a;
  public static final int clear_text_end_icon_content_description=0x7f12002b;
  /**
   * The nine customactivityoncrash_ names take 0x2c to 0x34; the length of a name has no effect on
   * its ID, which is a 32-bit int whatever the key.
   */
  public static final int customactivityoncrash_error_activity_close_app=0x7f12002c;
  public static final int customactivityoncrash_error_activity_error_details=0x7f12002d;
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label=0x7f12002e;
  public static final int customactivityoncrash_error_activity_error_details_close=0x7f12002f;
  public static final int customactivityoncrash_error_activity_error_details_copied=0x7f120030;
  public static final int customactivityoncrash_error_activity_error_details_copy=0x7f120031;
  public static final int customactivityoncrash_error_activity_error_details_title=0x7f120032;
  public static final int customactivityoncrash_error_activity_error_occurred_explanation=0x7f120033;
  public static final int customactivityoncrash_error_activity_restart_app=0x7f120034;
  public static final int error_icon_content_description=0x7f120035;
  public static final int exposed_dropdown_menu_content_description=0x7f120036;
  public static final int fab_transformation_scrim_behavior=0x7f120037;
  public static final int fab_transformation_sheet_behavior=0x7f120038;
  public static final int first_fragment_label=0x7f120039;
  public static final int hello_first_fragment=0x7f12003a;
  public static final int hello_second_fragment=0x7f12003b;
  public static final int hide_bottom_view_on_scroll_behavior=0x7f12003c;
  public static final int icon_content_description=0x7f12003d;
  public static final int indicator_color_error=0x7f12003e;
  public static final int indicator_null_error=0x7f12003f;
  public static final int item_view_role_description=0x7f120040;
  public static final int login_secret=0x7f120041;
  public static final int material_clock_display_divider=0x7f120042;
  public static final int material_clock_toggle_content_description=0x7f120043;
  public static final int material_hour_selection=0x7f120044;
  public static final int material_hour_suffix=0x7f120045;
  public static final int material_minute_selection=0x7f120046;
  public static final int material_minute_suffix=0x7f120047;
  /**
   * The five easing names take 0x48 to 0x4c in the order accelerated, decelerated, emphasized,
   * linear, standard, purely by spelling; their order carries no meaning to code that reads them.
   */
  public static final int material_motion_easing_accelerated=0x7f120048;
  public static final int material_motion_easing_decelerated=0x7f120049;
  public static final int material_motion_easing_emphasized=0x7f12004a;
  public static final int material_motion_easing_linear=0x7f12004b;
  public static final int material_motion_easing_standard=0x7f12004c;
  public static final int material_slider_range_end=0x7f12004d;
  public static final int material_slider_range_start=0x7f12004e;
  public static final int material_timepicker_am=0x7f12004f;
  public static final int material_timepicker_clock_mode_description=0x7f120050;
  public static final int material_timepicker_hour=0x7f120051;
  public static final int material_timepicker_minute=0x7f120052;
  public static final int material_timepicker_pm=0x7f120053;
  public static final int material_timepicker_select_time=0x7f120054;
  public static final int material_timepicker_text_input_mode_description=0x7f120055;
  /**
   * The eight md_ labels run 0x56 to 0x5d; a new md_ label would shift every ID from
   * mtrl_badge_numberless_content_description onward by one, so prebuilt code holding those
   * numbers would read the wrong text.
   */
  public static final int md_back_label=0x7f120056;
  public static final int md_cancel_label=0x7f120057;
  public static final int md_choose_label=0x7f120058;
  public static final int md_custom_label=0x7f120059;
  public static final int md_done_label=0x7f12005a;
  public static final int md_error_label=0x7f12005b;
  public static final int md_presets_label=0x7f12005c;
  public static final int md_storage_perm_error=0x7f12005d;
  public static final int mtrl_badge_numberless_content_description=0x7f12005e;
  public static final int mtrl_chip_close_icon_content_description=0x7f12005f;
  public static final int mtrl_exceed_max_badge_number_content_description=0x7f120060;
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f120061;
  /**
   * The mtrl_picker_ run spans 0x62 to 0x80, 31 entries; inside it invalid_format sorts before
   * invalid_format_example and invalid_format_use because a name that is a prefix of another
   * always comes first.
   */
  public static final int mtrl_picker_a11y_next_month=0x7f120062;
  public static final int mtrl_picker_a11y_prev_month=0x7f120063;
  public static final int mtrl_picker_announce_current_selection=0x7f120064;
  public static final int mtrl_picker_cancel=0x7f120065;
  public static final int mtrl_picker_confirm=0x7f120066;
  public static final int mtrl_picker_date_header_selected=0x7f120067;
  public static final int mtrl_picker_date_header_title=0x7f120068;
  public static final int mtrl_picker_date_header_unselected=0x7f120069;
  public static final int mtrl_picker_day_of_week_column_header=0x7f12006a;
  public static final int mtrl_picker_invalid_format=0x7f12006b;
  public static final int mtrl_picker_invalid_format_example=0x7f12006c;
  public static final int mtrl_picker_invalid_format_use=0x7f12006d;
  public static final int mtrl_picker_invalid_range=0x7f12006e;
  public static final int mtrl_picker_navigate_to_year_description=0x7f12006f;
  public static final int mtrl_picker_out_of_range=0x7f120070;
  public static final int mtrl_picker_range_header_only_end_selected=0x7f120071;
  public static final int mtrl_picker_range_header_only_start_selected=0x7f120072;
  public static final int mtrl_picker_range_header_selected=0x7f120073;
  public static final int mtrl_picker_range_header_title=0x7f120074;
  public static final int mtrl_picker_range_header_unselected=0x7f120075;
  public static final int mtrl_picker_save=0x7f120076;
  public static final int mtrl_picker_text_input_date_hint=0x7f120077;
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f120078;
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f120079;
  public static final int mtrl_picker_text_input_day_abbr=0x7f12007a;
  public static final int mtrl_picker_text_input_month_abbr=0x7f12007b;
  public static final int mtrl_picker_text_input_year_abbr=0x7f12007c;
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f12007d;
  public static final int mtrl_picker_toggle_to_day_selection=0x7f12007e;
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f12007f;
  public static final int mtrl_picker_toggle_to_year_selection=0x7f120080;
  public static final int nav_app_bar_navigate_up_description=0x7f120081;
  public static final int nav_app_bar_open_drawer_description=0x7f120082;
  public static final int new_folder=0x7f120083;
  public static final int next=0x7f120084;
  public static final int password_toggle_content_description=0x7f120085;
  public static final int path_password_eye=0x7f120086;
  public static final int path_password_eye_mask_strike_through=0x7f120087;
  public static final int path_password_eye_mask_visible=0x7f120088;
  public static final int path_password_strike_through=0x7f120089;
  /**
   * pickerview_ holds eight entries, 0x8a to 0x91, sorted cancel, day, hours, minutes, month,
   * seconds, submit, year, so the unit names are not in size order and must be picked by name.
   */
  public static final int pickerview_cancel=0x7f12008a;
  public static final int pickerview_day=0x7f12008b;
  public static final int pickerview_hours=0x7f12008c;
  public static final int pickerview_minutes=0x7f12008d;
  public static final int pickerview_month=0x7f12008e;
  public static final int pickerview_seconds=0x7f12008f;
  public static final int pickerview_submit=0x7f120090;
  public static final int pickerview_year=0x7f120091;
  public static final int previous=0x7f120092;
  /**
   * Opens the largest group: ps_ names run from 0x93 to 0xde, 76 IDs, so one new ps_ string
   * sorting early in the group would renumber most of these plus every later entry, including all
   * ucrop_ ones.
   */
  public static final int ps_all_audio=0x7f120093;
  public static final int ps_audio=0x7f120094;
  public static final int ps_audio_empty=0x7f120095;
  public static final int ps_audio_error=0x7f120096;
  public static final int ps_camera=0x7f120097;
  public static final int ps_camera_roll=0x7f120098;
  public static final int ps_camera_roll_num=0x7f120099;
  public static final int ps_cancel=0x7f12009a;
  /**
   * The three seconds messages sort limit, max, min, giving 0x9b, 0x9c and 0x9d; code choosing
   * between the max and min text must name the constant, since their order follows spelling, not
   * meaning.
   */
  public static final int ps_choose_limit_seconds=0x7f12009b;
  public static final int ps_choose_max_seconds=0x7f12009c;
  public static final int ps_choose_min_seconds=0x7f12009d;
  public static final int ps_completed=0x7f12009e;
  public static final int ps_confirm=0x7f12009f;
  public static final int ps_current_month=0x7f1200a0;
  public static final int ps_current_week=0x7f1200a1;
  public static final int ps_data_exception=0x7f1200a2;
  public static final int ps_data_null=0x7f1200a3;
  public static final int ps_default_original_image=0x7f1200a4;
  public static final int ps_done=0x7f1200a5;
  public static final int ps_done_front_num=0x7f1200a6;
  public static final int ps_editor=0x7f1200a7;
  public static final int ps_empty=0x7f1200a8;
  public static final int ps_empty_audio_title=0x7f1200a9;
  public static final int ps_empty_title=0x7f1200aa;
  public static final int ps_error=0x7f1200ab;
  public static final int ps_gif_tag=0x7f1200ac;
  public static final int ps_go_setting=0x7f1200ad;
  public static final int ps_jurisdiction=0x7f1200ae;
  public static final int ps_know=0x7f1200af;
  public static final int ps_long_chart=0x7f1200b0;
  public static final int ps_message_audio_max_num=0x7f1200b1;
  public static final int ps_message_max_num=0x7f1200b2;
  public static final int ps_message_video_max_num=0x7f1200b3;
  public static final int ps_min_audio_num=0x7f1200b4;
  public static final int ps_min_img_num=0x7f1200b5;
  public static final int ps_min_video_num=0x7f1200b6;
  public static final int ps_not_crop_data=0x7f1200b7;
  public static final int ps_original_image=0x7f1200b8;
  public static final int ps_pause_audio=0x7f1200b9;
  public static final int ps_photograph=0x7f1200ba;
  public static final int ps_play_audio=0x7f1200bb;
  public static final int ps_please=0x7f1200bc;
  public static final int ps_please_select=0x7f1200bd;
  public static final int ps_preview=0x7f1200be;
  public static final int ps_preview_image_num=0x7f1200bf;
  public static final int ps_preview_num=0x7f1200c0;
  public static final int ps_prompt=0x7f1200c1;
  public static final int ps_prompt_audio_content=0x7f1200c2;
  public static final int ps_prompt_image_content=0x7f1200c3;
  public static final int ps_prompt_video_content=0x7f1200c4;
  public static final int ps_quit_audio=0x7f1200c5;
  public static final int ps_record_video=0x7f1200c6;
  public static final int ps_rule=0x7f1200c7;
  public static final int ps_save_audio_error=0x7f1200c8;
  public static final int ps_save_image_error=0x7f1200c9;
  public static final int ps_save_success=0x7f1200ca;
  public static final int ps_save_video_error=0x7f1200cb;
  public static final int ps_select=0x7f1200cc;
  public static final int ps_select_audio_max_second=0x7f1200cd;
  public static final int ps_select_audio_min_second=0x7f1200ce;
  public static final int ps_select_max_size=0x7f1200cf;
  public static final int ps_select_min_size=0x7f1200d0;
  public static final int ps_select_no_support=0x7f1200d1;
  public static final int ps_select_video_max_second=0x7f1200d2;
  public static final int ps_select_video_min_second=0x7f1200d3;
  public static final int ps_send=0x7f1200d4;
  public static final int ps_send_num=0x7f1200d5;
  public static final int ps_stop_audio=0x7f1200d6;
  public static final int ps_take_picture=0x7f1200d7;
  public static final int ps_tape=0x7f1200d8;
  public static final int ps_use_camera=0x7f1200d9;
  public static final int ps_use_sound=0x7f1200da;
  public static final int ps_video_error=0x7f1200db;
  public static final int ps_video_toast=0x7f1200dc;
  public static final int ps_warning=0x7f1200dd;
  public static final int ps_webp_tag=0x7f1200de;
  public static final int search_menu_title=0x7f1200df;
  public static final int second_fragment_label=0x7f1200e0;
  public static final int status_bar_notification_info_overflow=0x7f1200e1;
  public static final int string_count=0x7f1200e2;
  /**
   * The four title_activity_ entries take 0xe3 to 0xe6, each a separate ID even though they share
   * a prefix; adding one here would move all ucrop_ IDs up by one.
   */
  public static final int title_activity_declare_main=0x7f1200e3;
  public static final int title_activity_exchange_order_detail=0x7f1200e4;
  public static final int title_activity_image=0x7f1200e5;
  public static final int title_activity_members_list=0x7f1200e6;
  public static final int ucrop_crop=0x7f1200e7;
  public static final int ucrop_error_input_data_is_absent=0x7f1200e8;
  /**
   * Shares a suffix with ps_gif_tag at 0xac but is a distinct entry at 0xe9; swapping the two
   * constants still compiles yet shows the other entry's text.
   */
  public static final int ucrop_gif_tag=0x7f1200e9;
  public static final int ucrop_label_edit_photo=0x7f1200ea;
  public static final int ucrop_label_original=0x7f1200eb;
  public static final int ucrop_menu_crop=0x7f1200ec;
  public static final int ucrop_mutate_exception_hint=0x7f1200ed;
  public static final int ucrop_not_crop=0x7f1200ee;
  public static final int ucrop_rotate=0x7f1200ef;
  /**
   * Last entry, index 0xf0 = 240, so 241 strings; the low 16 bits leave room for up to 65,536
   * entries of one type, so the table is far from that limit.
   */
  public static final int ucrop_scale=0x7f1200f0;

  private R$string() {}
}
