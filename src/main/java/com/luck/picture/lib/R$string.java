/*
 * Holds integer IDs that name string resources, one public static final int per string, in groups
 * marked by the abc_ and ps_ prefixes. The class stores no text itself; Android resource lookups
 * such as Resources.getString take an ID like these and return the matching string. Some fields
 * get their value from an initializer where they are declared. The rest are assigned in the static
 * block, which runs once when the class is initialized, before any outside read can see them.
 * Taken in name order, the values strictly increase, so no two names share an ID.
 */
package com.luck.picture.lib;

/**
 * Final, so it cannot be subclassed, and it has only static members, so it serves purely as a
 * namespace for the constants.
 */
public final class R$string {
    /**
     * Each field here with an initializer is a constant variable, so Java copies its value into
     * any class that reads it at compile time. Changing the number therefore has no effect until
     * those readers are recompiled. The values run consecutively: this one is 2131886081 and the
     * next is 2131886082.
     */
    public static final int abc_action_bar_home_description = 2131886081;
    public static final int abc_action_bar_up_description = 2131886082;
    public static final int abc_action_menu_overflow_description = 2131886083;
    public static final int abc_action_mode_done = 2131886084;
    public static final int abc_activity_chooser_view_see_all = 2131886085;
    public static final int abc_activitychooserview_choose_application = 2131886086;
    public static final int abc_capital_off = 2131886087;
    public static final int abc_capital_on = 2131886088;
    public static final int abc_menu_alt_shortcut_label = 2131886089;
    public static final int abc_menu_ctrl_shortcut_label = 2131886090;
    public static final int abc_menu_delete_shortcut_label = 2131886091;
    public static final int abc_menu_enter_shortcut_label = 2131886092;
    public static final int abc_menu_function_shortcut_label = 2131886093;
    public static final int abc_menu_meta_shortcut_label = 2131886094;
    public static final int abc_menu_shift_shortcut_label = 2131886095;
    public static final int abc_menu_space_shortcut_label = 2131886096;
    public static final int abc_menu_sym_shortcut_label = 2131886097;
    public static final int abc_prepend_shortcut_label = 2131886098;
    public static final int abc_search_hint = 2131886099;
    public static final int abc_searchview_description_clear = 2131886100;
    public static final int abc_searchview_description_query = 2131886101;
    public static final int abc_searchview_description_search = 2131886102;
    public static final int abc_searchview_description_submit = 2131886103;
    public static final int abc_searchview_description_voice = 2131886104;
    public static final int abc_shareactionprovider_share_with = 2131886105;
    public static final int abc_shareactionprovider_share_with_application = 2131886106;
    public static final int abc_toolbar_collapse_description = 2131886107;
    /**
     * Declared without an initializer, so this is a blank final and not a compile-time constant.
     * Readers load it from this class at run time instead of copying it in. Its value, 2131886227,
     * is assigned in the static block below.
     */
    public static final int ps_all_audio;
    /**
     * 2131886228 is one above ps_all_audio's 2131886227, which is set in the static block. Mixing
     * the two declaration styles therefore leaves the name-ordered numbering unbroken.
     */
    public static final int ps_audio = 2131886228;
    public static final int ps_audio_empty;
    public static final int ps_audio_error = 2131886230;
    public static final int ps_camera;
    public static final int ps_camera_roll;
    public static final int ps_camera_roll_num;
    public static final int ps_cancel = 2131886234;
    public static final int ps_choose_limit_seconds = 2131886235;
    public static final int ps_choose_max_seconds = 2131886236;
    public static final int ps_choose_min_seconds = 2131886237;
    public static final int ps_completed;
    public static final int ps_confirm = 2131886239;
    public static final int ps_current_month;
    public static final int ps_current_week;
    public static final int ps_data_exception = 2131886242;
    public static final int ps_data_null = 2131886243;
    public static final int ps_default_original_image;
    public static final int ps_done = 2131886245;
    public static final int ps_done_front_num = 2131886246;
    public static final int ps_editor = 2131886247;
    /**
     * Blank finals and initialized fields alternate freely through the ps_ group. The style of
     * each field decides only whether its value is inlined into readers or read at run time, never
     * which number it holds.
     */
    public static final int ps_empty;
    public static final int ps_empty_audio_title = 2131886249;
    public static final int ps_empty_title = 2131886250;
    public static final int ps_error = 2131886251;
    public static final int ps_gif_tag;
    public static final int ps_go_setting = 2131886253;
    public static final int ps_jurisdiction;
    public static final int ps_know = 2131886255;
    public static final int ps_long_chart;
    public static final int ps_message_audio_max_num;
    public static final int ps_message_max_num;
    public static final int ps_message_video_max_num;
    public static final int ps_min_audio_num;
    public static final int ps_min_img_num;
    public static final int ps_min_video_num;
    public static final int ps_not_crop_data = 2131886263;
    public static final int ps_original_image;
    public static final int ps_pause_audio = 2131886265;
    public static final int ps_photograph = 2131886266;
    public static final int ps_play_audio = 2131886267;
    public static final int ps_please = 2131886268;
    public static final int ps_please_select;
    public static final int ps_preview;
    public static final int ps_preview_image_num;
    public static final int ps_preview_num;
    public static final int ps_prompt;
    public static final int ps_prompt_audio_content;
    public static final int ps_prompt_image_content;
    public static final int ps_prompt_video_content;
    public static final int ps_quit_audio = 2131886277;
    public static final int ps_record_video = 2131886278;
    public static final int ps_rule;
    public static final int ps_save_audio_error;
    public static final int ps_save_image_error;
    public static final int ps_save_success;
    public static final int ps_save_video_error;
    public static final int ps_select = 2131886284;
    public static final int ps_select_audio_max_second;
    public static final int ps_select_audio_min_second;
    public static final int ps_select_max_size;
    public static final int ps_select_min_size;
    public static final int ps_select_no_support;
    public static final int ps_select_video_max_second;
    public static final int ps_select_video_min_second;
    public static final int ps_send = 2131886292;
    public static final int ps_send_num = 2131886293;
    public static final int ps_stop_audio = 2131886294;
    public static final int ps_take_picture = 2131886295;
    public static final int ps_tape;
    public static final int ps_use_camera;
    public static final int ps_use_sound;
    public static final int ps_video_error = 2131886299;
    public static final int ps_video_toast = 2131886300;
    public static final int ps_warning = 2131886301;
    public static final int ps_webp_tag;
    /**
     * At 2131886303, this is one above ps_webp_tag's 2131886302 from the static block, so the ps_
     * group ends just before this entry.
     */
    public static final int search_menu_title = 2131886303;
    public static final int status_bar_notification_info_overflow = 2131886305;

    /**
     * Private and empty, so no instance can be created outside this class and none is ever needed.
     */
    private R$string() {
    }

    static {
        // Java requires each blank static final above to be definitely assigned exactly once here.
        // Dropping a line, or assigning a field twice, stops the class from compiling. No
        // assignment reads another field, so the order of these lines does not affect the result.
        ps_all_audio = 2131886227;
        ps_audio_empty = 2131886229;
        ps_camera = 2131886231;
        ps_camera_roll = 2131886232;
        ps_camera_roll_num = 2131886233;
        ps_completed = 2131886238;
        ps_current_month = 2131886240;
        ps_current_week = 2131886241;
        ps_default_original_image = 2131886244;
        ps_empty = 2131886248;
        ps_gif_tag = 2131886252;
        ps_jurisdiction = 2131886254;
        ps_long_chart = 2131886256;
        ps_message_audio_max_num = 2131886257;
        ps_message_max_num = 2131886258;
        ps_message_video_max_num = 2131886259;
        ps_min_audio_num = 2131886260;
        ps_min_img_num = 2131886261;
        ps_min_video_num = 2131886262;
        ps_original_image = 2131886264;
        ps_please_select = 2131886269;
        ps_preview = 2131886270;
        ps_preview_image_num = 2131886271;
        ps_preview_num = 2131886272;
        ps_prompt = 2131886273;
        ps_prompt_audio_content = 2131886274;
        ps_prompt_image_content = 2131886275;
        ps_prompt_video_content = 2131886276;
        ps_rule = 2131886279;
        ps_save_audio_error = 2131886280;
        ps_save_image_error = 2131886281;
        ps_save_success = 2131886282;
        ps_save_video_error = 2131886283;
        ps_select_audio_max_second = 2131886285;
        ps_select_audio_min_second = 2131886286;
        ps_select_max_size = 2131886287;
        ps_select_min_size = 2131886288;
        ps_select_no_support = 2131886289;
        ps_select_video_max_second = 2131886290;
        ps_select_video_min_second = 2131886291;
        ps_tape = 2131886296;
        ps_use_camera = 2131886297;
        ps_use_sound = 2131886298;
        // This last assignment gives ps_webp_tag 2131886302, keeping it between ps_warning at
        // 2131886301 and search_menu_title at 2131886303. Any new blank final added above needs
        // its own assignment in this block.
        ps_webp_tag = 2131886302;
    }
}
