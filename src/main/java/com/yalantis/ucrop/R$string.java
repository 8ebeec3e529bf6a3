package com.yalantis.ucrop;

/**
 * Holds the int identifiers of string resources. Pass them to a Context or Resources lookup to get
 * the text. Don't copy the raw numbers elsewhere, because code that does will not follow a change
 * made here.
 */
public final class R$string {
    /**
     * These fields are final but only assigned in the static block below. That makes them not
     * compile-time constants, so other classes read them at run time instead of inlining the
     * numbers.
     */
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description;
    public static final int abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint;
    public static final int abc_searchview_description_clear;
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description;
    public static final int search_menu_title;
    public static final int status_bar_notification_info_overflow;
    public static final int ucrop_crop;
    public static final int ucrop_error_input_data_is_absent;
    public static final int ucrop_gif_tag;
    public static final int ucrop_label_edit_photo;
    public static final int ucrop_label_original;
    public static final int ucrop_menu_crop;
    public static final int ucrop_mutate_exception_hint;
    public static final int ucrop_not_crop;
    public static final int ucrop_rotate;
    public static final int ucrop_scale;

    /**
     * The private constructor blocks instances. Only the static fields are meant to be used.
     */
    private R$string() {
    }

    static {
        // The values run consecutively through the abc_ group, then jump, for example from
        // 2131886107 to 2131886303. Treat each value as an opaque identifier and never derive one
        // from another by arithmetic.
        abc_action_bar_home_description = 2131886081;
        abc_action_bar_up_description = 2131886082;
        abc_action_menu_overflow_description = 2131886083;
        abc_action_mode_done = 2131886084;
        abc_activity_chooser_view_see_all = 2131886085;
        abc_activitychooserview_choose_application = 2131886086;
        abc_capital_off = 2131886087;
        abc_capital_on = 2131886088;
        abc_menu_alt_shortcut_label = 2131886089;
        abc_menu_ctrl_shortcut_label = 2131886090;
        abc_menu_delete_shortcut_label = 2131886091;
        abc_menu_enter_shortcut_label = 2131886092;
        abc_menu_function_shortcut_label = 2131886093;
        abc_menu_meta_shortcut_label = 2131886094;
        abc_menu_shift_shortcut_label = 2131886095;
        abc_menu_space_shortcut_label = 2131886096;
        abc_menu_sym_shortcut_label = 2131886097;
        abc_prepend_shortcut_label = 2131886098;
        abc_search_hint = 2131886099;
        abc_searchview_description_clear = 2131886100;
        abc_searchview_description_query = 2131886101;
        abc_searchview_description_search = 2131886102;
        abc_searchview_description_submit = 2131886103;
        abc_searchview_description_voice = 2131886104;
        abc_shareactionprovider_share_with = 2131886105;
        abc_shareactionprovider_share_with_application = 2131886106;
        abc_toolbar_collapse_description = 2131886107;
        search_menu_title = 2131886303;
        status_bar_notification_info_overflow = 2131886305;
        // The ucrop_ entries are consecutive, from 2131886311 to 2131886320, but nothing here
        // requires them to stay that way.
        ucrop_crop = 2131886311;
        ucrop_error_input_data_is_absent = 2131886312;
        ucrop_gif_tag = 2131886313;
        ucrop_label_edit_photo = 2131886314;
        ucrop_label_original = 2131886315;
        ucrop_menu_crop = 2131886316;
        ucrop_mutate_exception_hint = 2131886317;
        ucrop_not_crop = 2131886318;
        ucrop_rotate = 2131886319;
        ucrop_scale = 2131886320;
    }
}
