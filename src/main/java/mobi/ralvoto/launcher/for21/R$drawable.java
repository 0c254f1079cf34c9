package mobi.ralvoto.launcher.for21;

/**
 * Drawable resource ids use type byte 0x02, with about 2130837504 = 0x7F020000 (entry 0). Entries
 * run from 0 to 186, which makes 187 drawables. They are references for Resources.getDrawable or
 * setImageResource, not image data.
 */
public final class R$drawable {
    public static final int about = 2130837504;
    /**
     * applock_switch_off (entry 1) and applock_switch_on (entry 2) are separate ids. Toggling
     * between states means choosing the other constant; adding or subtracting 1 only happens to
     * work with the current numbering.
     */
    public static final int applock_switch_off = 2130837505;
    public static final int applock_switch_on = 2130837506;
    public static final int applock_switchbar_shape = 2130837507;
    public static final int auto_rotate_enabled = 2130837508;
    public static final int auto_rotate_locked = 2130837509;
    public static final int bg_appwidget_error = 2130837510;
    public static final int bluetooth_ing = 2130837511;
    public static final int bluetooth_off = 2130837512;
    public static final int bluetooth_on = 2130837513;
    public static final int brightness_auto = 2130837514;
    public static final int brightness_high = 2130837515;
    public static final int brightness_highest = 2130837516;
    public static final int brightness_low = 2130837517;
    /**
     * The _default, _pressed and _selected drawables are separate resources with their own ids.
     * The plain btn_search_dialog id at entry 14 is a distinct resource too, so changing one state
     * image leaves the others alone.
     */
    public static final int btn_search_dialog = 2130837518;
    public static final int btn_search_dialog_default = 2130837519;
    public static final int btn_search_dialog_pressed = 2130837520;
    public static final int btn_search_dialog_selected = 2130837521;
    public static final int btn_search_dialog_voice = 2130837522;
    public static final int btn_search_dialog_voice_default = 2130837523;
    public static final int btn_search_dialog_voice_pressed = 2130837524;
    public static final int btn_search_dialog_voice_selected = 2130837525;
    public static final int corpus_edit_icon = 2130837526;
    public static final int corpus_edit_items_bg = 2130837527;
    public static final int corpus_edit_items_bg_focused = 2130837528;
    public static final int corpus_edit_items_bg_normal = 2130837529;
    public static final int corpus_edit_items_bg_pressed = 2130837530;
    public static final int corpus_grid_item_bg = 2130837531;
    public static final int corpus_grid_item_bg_focused = 2130837532;
    public static final int corpus_grid_item_bg_pressed = 2130837533;
    public static final int corpus_icon_apps = 2130837534;
    public static final int corpus_icon_default = 2130837535;
    public static final int corpus_icon_web = 2130837536;
    public static final int corpus_indicator_bg = 2130837537;
    public static final int corpus_indicator_bg_focused = 2130837538;
    public static final int corpus_indicator_bg_normal = 2130837539;
    public static final int corpus_indicator_bg_pressed = 2130837540;
    public static final int corpus_selector_arrow_up = 2130837541;
    public static final int corpus_selector_bg = 2130837542;
    public static final int divider_horizontal_bright = 2130837543;
    public static final int edit_query = 2130837544;
    public static final int edit_query_background = 2130837545;
    public static final int edit_query_background_normal = 2130837546;
    public static final int edit_query_background_pressed = 2130837547;
    public static final int edit_query_background_selected = 2130837548;
    public static final int focused_application_background = 2130837549;
    public static final int globe = 2130837550;
    public static final int google_icon = 2130837551;
    public static final int gprs_off = 2130837552;
    public static final int gprs_on = 2130837553;
    public static final int hint_google = 2130837554;
    public static final int hotseat_bg_center = 2130837555;
    public static final int hotseat_bg_left = 2130837556;
    public static final int hotseat_bg_right = 2130837557;
    public static final int ic_btn_next = 2130837558;
    public static final int ic_btn_search = 2130837559;
    public static final int ic_btn_speak_now = 2130837560;
    /**
     * Each ic_com_ name is a package plus activity class, lowercased with dots written as
     * underscores, for example ic_com_android_deskclock_deskclock. Resource names allow no dots or
     * capitals, so any name built at runtime to find one of these must follow that same form
     * exactly.
     */
    public static final int ic_com_android_browser_browseractivity = 2130837561;
    public static final int ic_com_android_calculator2_calculator = 2130837562;
    public static final int ic_com_android_calendar_launchactivity = 2130837563;
    public static final int ic_com_android_camera_preparecamera = 2130837564;
    public static final int ic_com_android_camera_preparevideo = 2130837565;
    public static final int ic_com_android_contacts_dialtactscontactsentryactivity = 2130837566;
    public static final int ic_com_android_contacts_smartdialeractivity = 2130837567;
    public static final int ic_com_android_deskclock_deskclock = 2130837568;
    public static final int ic_com_android_mms_ui_conversationlist = 2130837569;
    public static final int ic_com_android_music_musicbrowseractivity = 2130837570;
    public static final int ic_com_android_music_videobrowseractivity = 2130837571;
    public static final int ic_com_android_settings_settings = 2130837572;
    public static final int ic_com_android_vending_assetbrowseractivity = 2130837573;
    public static final int ic_com_cooliris_media_gallery = 2130837574;
    public static final int ic_com_example_android_notepad_noteslist = 2130837575;
    public static final int ic_com_fihtdc_voicenote_voicenote = 2130837576;
    public static final int ic_com_google_android_gm_conversationlistactivitygmail = 2130837577;
    public static final int ic_com_google_android_googlequicksearchbox_searchactivity = 2130837578;
    public static final int ic_com_google_android_maps_mapsactivity = 2130837579;
    public static final int ic_com_google_android_youtube_homeactivity = 2130837580;
    public static final int ic_dialog_menu_generic = 2130837581;
    public static final int ic_launcher_application = 2130837582;
    public static final int ic_launcher_appwidget = 2130837583;
    public static final int ic_launcher_folder = 2130837584;
    public static final int ic_launcher_folder_open = 2130837585;
    public static final int ic_launcher_home = 2130837586;
    public static final int ic_launcher_shortcut = 2130837587;
    public static final int ic_launcher_wallpaper = 2130837588;
    public static final int ic_menu_preferences = 2130837589;
    public static final int ic_screen_level_focus = 2130837590;
    public static final int ic_screen_level_normal = 2130837591;
    public static final int ic_screen_level_search_focus = 2130837592;
    public static final int ic_screen_level_search_normal = 2130837593;
    /**
     * icon_01 through icon_06 hold consecutive entries 90 to 95. Looping over them by adding an
     * offset to icon_01 depends on that numbering staying unchanged.
     */
    public static final int icon_01 = 2130837594;
    public static final int icon_02 = 2130837595;
    public static final int icon_03 = 2130837596;
    public static final int icon_04 = 2130837597;
    public static final int icon_05 = 2130837598;
    public static final int icon_06 = 2130837599;
    public static final int icon_close = 2130837600;
    public static final int icon_delete = 2130837601;
    public static final int icon_folder = 2130837602;
    public static final int icon_folder_background = 2130837603;
    public static final int icon_mask = 2130837604;
    public static final int icon_placeholder = 2130837605;
    public static final int icon_shuzi1 = 2130837606;
    public static final int icon_shuzi2 = 2130837607;
    public static final int icon_touying = 2130837608;
    public static final int magnifying_glass = 2130837609;
    public static final int old_umeng_analyse_write_feedback_normal = 2130837610;
    public static final int old_umeng_analyse_write_feedback_pressed = 2130837611;
    public static final int popup_bottom_bright = 2130837612;
    public static final int popup_top_dark = 2130837613;
    public static final int preferences = 2130837614;
    public static final int preview_background = 2130837615;
    public static final int search_app_icon = 2130837616;
    /**
     * search_clear_default_icon is 2130837690, entry 186, the highest drawable, although its name
     * sorts between earlier entries. Never assume drawable ids grow with name order.
     */
    public static final int search_clear_default_icon = 2130837690;
    public static final int search_clear_icon = 2130837617;
    public static final int search_floater = 2130837618;
    public static final int search_icon = 2130837619;
    public static final int search_plate_global = 2130837620;
    public static final int search_spinner = 2130837621;
    public static final int search_textview_shape = 2130837622;
    public static final int shortcut_selector = 2130837623;
    public static final int sound_off = 2130837624;
    public static final int sound_on = 2130837625;
    public static final int spinner_black_20 = 2130837626;
    public static final int suggestion_background = 2130837627;
    /**
     * suggestion_background_default is entry 185, far from suggestion_background (entry 123) and
     * its _focus/_pressed siblings (124, 125).
     */
    public static final int suggestion_background_default = 2130837689;
    public static final int suggestion_background_focus = 2130837628;
    public static final int suggestion_background_pressed = 2130837629;
    public static final int switchbar_background = 2130837630;
    public static final int taskbar_background = 2130837631;
    public static final int taskbar_locked = 2130837632;
    public static final int taskbar_next = 2130837633;
    public static final int taskbar_pause = 2130837634;
    public static final int taskbar_play = 2130837635;
    public static final int taskbar_prev = 2130837636;
    public static final int taskbar_shape = 2130837637;
    public static final int taskbar_unlocked = 2130837638;
    public static final int textfield_search = 2130837639;
    public static final int textfield_search_default = 2130837640;
    public static final int textfield_search_empty = 2130837641;
    public static final int textfield_search_empty_default = 2130837642;
    public static final int textfield_search_empty_google = 2130837643;
    public static final int textfield_search_empty_pressed = 2130837644;
    public static final int textfield_search_empty_selected = 2130837645;
    public static final int textfield_search_pressed = 2130837646;
    public static final int textfield_search_selected = 2130837647;
    public static final int toolbar = 2130837648;
    public static final int umeng_analyse_blank_selector = 2130837649;
    public static final int umeng_analyse_bottom_banner = 2130837650;
    public static final int umeng_analyse_dev_bubble = 2130837651;
    public static final int umeng_analyse_feedback_bar_bg = 2130837652;
    public static final int umeng_analyse_feedback_list_item = 2130837653;
    public static final int umeng_analyse_feedback_list_item_pressed = 2130837654;
    public static final int umeng_analyse_feedback_list_item_selector = 2130837655;
    public static final int umeng_analyse_gradient_green = 2130837656;
    public static final int umeng_analyse_gradient_orange = 2130837657;
    public static final int umeng_analyse_gray_frame = 2130837658;
    public static final int umeng_analyse_point_new = 2130837659;
    public static final int umeng_analyse_point_normal = 2130837660;
    public static final int umeng_analyse_see_list_normal = 2130837661;
    public static final int umeng_analyse_see_list_pressed = 2130837662;
    public static final int umeng_analyse_see_list_selector = 2130837663;
    public static final int umeng_analyse_submit_selector = 2130837664;
    public static final int umeng_analyse_top_banner = 2130837665;
    public static final int umeng_analyse_user_bubble = 2130837666;
    public static final int umeng_analyse_write_feedback_normal = 2130837667;
    public static final int umeng_analyse_write_feedback_pressed = 2130837668;
    public static final int umeng_analyse_write_feedback_selector = 2130837669;
    /**
     * userguide01, 02 and 03 are entries 166, 167 and 168, one apart in name order.
     */
    public static final int userguide01 = 2130837670;
    public static final int userguide02 = 2130837671;
    public static final int userguide03 = 2130837672;
    public static final int vibration = 2130837673;
    public static final int voice_search_hint_bg = 2130837674;
    public static final int voice_search_hint_bg_normal = 2130837675;
    public static final int voice_search_hint_bg_pressed = 2130837676;
    public static final int voice_search_hint_bg_selected = 2130837677;
    public static final int voice_search_hint_close = 2130837678;
    public static final int voice_search_hint_close_normal = 2130837679;
    public static final int voice_search_hint_close_pressed = 2130837680;
    public static final int voice_search_hint_close_selected = 2130837681;
    /**
     * Each wallpaper has a _small partner with its own id. wallpaper_01 is 2130837682 and
     * wallpaper_01_small is 2130837683; wallpaper_02 and its _small are 2130837684 and 2130837685.
     * Pairing them by adding 1 only holds while that numbering stays.
     */
    public static final int wallpaper_01 = 2130837682;
    public static final int wallpaper_01_small = 2130837683;
    public static final int wallpaper_02 = 2130837684;
    public static final int wallpaper_02_small = 2130837685;
    /**
     * wifi_disabled, wifi_enabled and wifi_enabling are entries 182, 183 and 184. The three are
     * separate images, so a state switch has to choose the constant explicitly.
     */
    public static final int wifi_disabled = 2130837686;
    public static final int wifi_enabled = 2130837687;
    public static final int wifi_enabling = 2130837688;
}
