package mobi.ralvoto.launcher.for21;

public final class R {
    /**
     * Animation resource ids use type byte 0x04. For example, 2130968576 is 0x7F040000 (entry 0), so
     * fade_out_slow at 2130968583 is entry 7.
     */
    public static final class anim {
        public static final int all_apps_2d_fade_in = 2130968576;
        public static final int all_apps_2d_fade_out = 2130968577;
        public static final int corpus_selector_close = 2130968578;
        public static final int corpus_selector_open = 2130968579;
        public static final int fade_in_fast = 2130968580;
        public static final int fade_in_slow = 2130968581;
        public static final int fade_out_fast = 2130968582;
        public static final int fade_out_slow = 2130968583;
    }

    /**
     * Array resource ids use type byte 0x07, with 2131165184 = 0x7F070000. Entry numbers do not follow
     * name order: hotseats is entry 0, UMageList is entry 9 and wallpapers is entry 11.
     */
    public static final class array {
        public static final int UMageList = 2131165193;
        public static final int UMgenderList = 2131165194;
        public static final int default_corpora = 2131165187;
        public static final int entriesvalue_list_preference = 2131165185;
        public static final int extra_wallpapers = 2131165189;
        public static final int hidden_corpora = 2131165188;
        public static final int hotseats = 2131165184;
        public static final int icon_map = 2131165186;
        public static final int settings_layout_item = 2131165191;
        public static final int toolbar_items = 2131165192;
        public static final int wallpapers = 2131165195;
        public static final int week = 2131165190;
    }

    /**
     * Attribute ids use type byte 0x01; direction is 2130771968 = 0x7F010000, entry 0. R$styleable
     * builds its attribute arrays from these fields, so changing a value here changes which attribute
     * each styleable index reads.
     */
    public static final class attr {
        public static final int appClassName = 2130771994;
        public static final int appPackageName = 2130771995;
        public static final int cellHeight = 2130771977;
        public static final int cellWidth = 2130771976;
        public static final int className = 2130771984;
        /**
         * This is a separate id from R$integer.defaultScreen: type 0x01 here, 0x0A there. Passing one
         * where the other is expected looks up a different resource type.
         */
        public static final int defaultScreen = 2130771969;
        public static final int desktopPaddingH = 2130771975;
        public static final int desktopPaddingV = 2130771974;
        public static final int direction = 2130771968;
        public static final int icon = 2130771991;
        public static final int ignoreZone = 2130771997;
        public static final int itemHeight = 2130771972;
        public static final int itemPaddingTop = 2130771973;
        public static final int itemWidth = 2130771971;
        public static final int longAxisCells = 2130771983;
        public static final int longAxisEndPadding = 2130771979;
        public static final int longAxisStartPadding = 2130771978;
        public static final int maxScreen = 2130771970;
        public static final int packageName = 2130771985;
        public static final int score = 2130771996;
        public static final int screen = 2130771986;
        public static final int shortAxisCells = 2130771982;
        public static final int shortAxisEndPadding = 2130771981;
        public static final int shortAxisStartPadding = 2130771980;
        public static final int spanX = 2130771989;
        public static final int spanY = 2130771990;
        public static final int title = 2130771992;
        public static final int uri = 2130771993;
        public static final int x = 2130771987;
        public static final int y = 2130771988;
    }

    /**
     * Color resource ids use type byte 0x09: window_background 2131296256 is 0x7F090000 (entry 0), and
     * url_text 2131296276 is entry 20, the highest. These are resource references, not ARGB values, so
     * resolve them through Resources before painting.
     */
    public static final class color {
        public static final int app_list_text = 2131296269;
        public static final int app_list_toolbar_bk = 2131296270;
        public static final int app_list_toolbar_text = 2131296271;
        public static final int appwidget_error_color = 2131296260;
        public static final int black = 2131296273;
        public static final int bright_text_dark_focused = 2131296275;
        public static final int bubble_dark_background = 2131296258;
        public static final int calender_day_color = 2131296266;
        public static final int calender_week_color = 2131296267;
        public static final int delete_color_filter = 2131296259;
        public static final int emblems_number_color = 2131296268;
        public static final int gesture_color = 2131296262;
        public static final int grid_dark_background = 2131296257;
        public static final int launcher_default_flag = 2131296265;
        public static final int red = 2131296274;
        public static final int search_hint = 2131296264;
        public static final int snag_callout_color = 2131296261;
        public static final int uncertain_gesture_color = 2131296263;
        public static final int url_text = 2131296276;
        public static final int white = 2131296272;
        public static final int window_background = 2131296256;
    }

    /**
     * Dimension resource ids use type byte 0x0C: icon_itemWidth 2131492864 is 0x7F0C0000 (entry 0),
     * and voice_search_hint_text_size is entry 33. They are ids, not pixel sizes. The real size comes
     * from Resources and depends on screen density, so never do arithmetic on these constants.
     */
    public static final class dimen {
        public static final int button_bar_height = 2131492880;
        public static final int button_bar_height_portrait = 2131492881;
        public static final int delete_zone_padding = 2131492885;
        public static final int delete_zone_size = 2131492884;
        public static final int folder_arrowHeight = 2131492874;
        public static final int folder_bottomHeight = 2131492877;
        public static final int folder_bottomPadding = 2131492878;
        public static final int folder_horizontalPadding = 2131492876;
        public static final int folder_logoPadding = 2131492875;
        public static final int folder_titleHeight = 2131492870;
        public static final int folder_titlePadding = 2131492871;
        public static final int folder_titlePaddingLeft = 2131492872;
        public static final int folder_titlePaddingRight = 2131492873;
        public static final int folder_titleTextSize = 2131492869;
        public static final int half_status_bar_height = 2131492883;
        public static final int icon_drawablePadding = 2131492867;
        public static final int icon_itemHeight = 2131492865;
        public static final int icon_itemWidth = 2131492864;
        public static final int icon_paddingTop = 2131492866;
        public static final int icon_textSize_bubble = 2131492868;
        public static final int pattern_footer_line_height = 2131492894;
        public static final int pattern_footer_text_height = 2131492895;
        public static final int pattern_footer_text_size = 2131492896;
        public static final int pattern_header_line_height = 2131492891;
        public static final int pattern_header_text_height = 2131492889;
        public static final int pattern_header_text_size = 2131492890;
        public static final int pattern_view_height = 2131492893;
        public static final int pattern_view_width = 2131492892;
        public static final int scroll_zone = 2131492886;
        public static final int status_bar_height = 2131492882;
        public static final int title_texture_width = 2131492879;
        public static final int voice_search_hint_text_size = 2131492897;
        public static final int workspace_cell_height = 2131492888;
        /**
         * workspace_cell_width and workspace_cell_height are dimension ids, unrelated to the R$attr
         * cellWidth and cellHeight attribute ids of the same idea.
         */
        public static final int workspace_cell_width = 2131492887;
    }

    /**
     * Drawable resource ids use type byte 0x02, with about 2130837504 = 0x7F020000 (entry 0). Entries
     * run from 0 to 186, which makes 187 drawables. They are references for Resources.getDrawable or
     * setImageResource, not image data.
     */
    public static final class drawable {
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

    /**
     * View id constants use type byte 0x08: vertical 2131230720 is 0x7F080000 (entry 0), and the
     * highest here, set at 2131230851, is entry 131. findViewById returns null when no view in the
     * searched tree carries the id, so a mismatched layout shows up as null, not as an exception.
     */
    public static final class id {
        /**
         * Resource names are case-sensitive. Switchbar, with a capital S, is its own id (entry 53) and
         * is unrelated to switch_button (entry 66).
         */
        public static final int Switchbar = 2131230773;
        public static final int alertTitle = 2131230739;
        public static final int all_apps_view = 2131230724;
        public static final int appListToolbar = 2131230725;
        public static final int appListView = 2131230727;
        public static final int app_cancel = 2131230735;
        public static final int app_checkbox = 2131230731;
        public static final int app_logo = 2131230728;
        public static final int app_name = 2131230729;
        public static final int app_unlock = 2131230734;
        public static final int applock_switch = 2131230726;
        public static final int backup_delete = 2131230810;
        public static final int bluetooth_toggle = 2131230776;
        public static final int brightness_toggle = 2131230778;
        public static final int button1 = 2131230789;
        public static final int checkbox = 2131230792;
        public static final int clear_default = 2131230747;
        public static final int confirm_password = 2131230809;
        public static final int contact_container = 2131230749;
        public static final int corpus_edit_items = 2131230760;
        public static final int corpus_grid = 2131230761;
        public static final int corpus_indicator = 2131230756;
        public static final int corpus_selector_arrow = 2131230758;
        public static final int corpus_selector_frame = 2131230757;
        public static final int corpus_selector_header = 2131230759;
        public static final int description = 2131230723;
        public static final int desktopSnapShot = 2131230780;
        public static final int drag_layer = 2131230768;
        public static final int folder_close = 2131230793;
        public static final int folder_content = 2131230794;
        public static final int folder_name = 2131230796;
        public static final int footerLeftButton = 2131230745;
        public static final int footerRightButton = 2131230746;
        public static final int footerText = 2131230744;
        /**
         * gallery (entry 130) and gallery1 (entry 68) are different ids. Looking up one in a layout
         * that declares the other returns null.
         */
        public static final int gallery = 2131230850;
        public static final int gallery1 = 2131230788;
        public static final int goto_market = 2131230767;
        public static final int gprs_toggle = 2131230777;
        public static final int headerText = 2131230742;
        public static final int horizontal = 2131230721;
        /**
         * This id shares its name with attr.icon but has a different value: type 0x08 here, 0x01
         * there. The two are not interchangeable.
         */
        public static final int icon = 2131230732;
        public static final int icon1 = 2131230750;
        public static final int icon2 = 2131230751;
        public static final int label = 2131230795;
        public static final int launcher_clssname = 2131230785;
        public static final int launcher_icon = 2131230781;
        public static final int launcher_label = 2131230782;
        public static final int launcher_perferred = 2131230783;
        public static final int launcher_pkgname = 2131230784;
        public static final int list = 2131230740;
        public static final int lockPattern = 2131230743;
        public static final int name = 2131230722;
        public static final int new_password = 2131230808;
        public static final int old_password = 2131230807;
        public static final int parentPanel = 2131230736;
        public static final int pkg_name = 2131230730;
        public static final int relativeLayout1 = 2131230787;
        public static final int rotate_lock_toggle = 2131230774;
        public static final int search_activity_view = 2131230762;
        public static final int search_clear_text = 2131230797;
        public static final int search_icon = 2131230764;
        public static final int search_plate = 2131230799;
        public static final int search_src_text = 2131230765;
        public static final int search_text_frame = 2131230763;
        public static final int search_widget_text = 2131230800;
        public static final int search_widget_voice_btn = 2131230802;
        public static final int set = 2131230851;
        public static final int set_default = 2131230748;
        public static final int setlockpassword_cancel = 2131230806;
        public static final int setlockpassword_confirmnew = 2131230804;
        public static final int setlockpassword_new = 2131230803;
        public static final int setlockpassword_ok = 2131230805;
        public static final int sound_toggle = 2131230779;
        public static final int source_icon = 2131230754;
        public static final int source_label = 2131230755;
        public static final int suggestions = 2131230798;
        public static final int summary = 2131230791;
        public static final int switch_button = 2131230786;
        public static final int taskScreen = 2131230770;
        public static final int taskScroller = 2131230771;
        public static final int taskbar = 2131230772;
        /**
         * text, text1 and text2 are three different ids. text2 at 2131230752 is lower than text1 at
         * 2131230753, so the numbers do not follow the name suffixes.
         */
        public static final int text = 2131230811;
        public static final int text1 = 2131230753;
        public static final int text2 = 2131230752;
        public static final int title = 2131230790;
        public static final int titlePanel = 2131230738;
        public static final int topLayout = 2131230741;
        public static final int topPanel = 2131230737;
        /**
         * The umeng_analyse_ ids form one run from 2131230812 to 2131230845, entries 92 to 125, with
         * no other id in between. That makes 34 ids.
         */
        public static final int umeng_analyse_app = 2131230812;
        public static final int umeng_analyse_appIcon = 2131230813;
        public static final int umeng_analyse_atomLinearLayout = 2131230819;
        public static final int umeng_analyse_atom_left_margin = 2131230820;
        public static final int umeng_analyse_atom_right_margin = 2131230824;
        public static final int umeng_analyse_atomtxt = 2131230822;
        public static final int umeng_analyse_bottom_sub = 2131230826;
        public static final int umeng_analyse_btnSendFb = 2131230828;
        public static final int umeng_analyse_bubble = 2131230821;
        public static final int umeng_analyse_description = 2131230817;
        public static final int umeng_analyse_dev_reply = 2131230833;
        public static final int umeng_analyse_editTxtFb = 2131230827;
        public static final int umeng_analyse_exitBtn = 2131230837;
        public static final int umeng_analyse_feedback_age_spinner = 2131230843;
        public static final int umeng_analyse_feedback_content = 2131230842;
        public static final int umeng_analyse_feedback_conversation_title = 2131230825;
        public static final int umeng_analyse_feedback_gender_spinner = 2131230844;
        public static final int umeng_analyse_feedback_see_list_btn = 2131230841;
        public static final int umeng_analyse_feedback_submit = 2131230845;
        public static final int umeng_analyse_feedback_umeng_title = 2131230840;
        public static final int umeng_analyse_feedbackpreview = 2131230832;
        public static final int umeng_analyse_imgBtn_submitFb = 2131230830;
        public static final int umeng_analyse_new_dev_reply_box = 2131230836;
        public static final int umeng_analyse_new_reply_alert_title = 2131230835;
        public static final int umeng_analyse_new_reply_notifier = 2131230831;
        public static final int umeng_analyse_notification = 2131230815;
        public static final int umeng_analyse_progress_bar = 2131230818;
        public static final int umeng_analyse_progress_text = 2131230814;
        public static final int umeng_analyse_rootId = 2131230839;
        public static final int umeng_analyse_see_detail_btn = 2131230838;
        public static final int umeng_analyse_stateOrTime = 2131230823;
        public static final int umeng_analyse_state_or_date = 2131230834;
        public static final int umeng_analyse_title = 2131230816;
        public static final int umeng_analyse_um_feedbacklist_title = 2131230829;
        public static final int unlock_password = 2131230733;
        public static final int version_tips = 2131230766;
        /**
         * vertical and horizontal are entries 0 and 1, the two lowest view ids. They are ids, not
         * orientation values, so compare them only against other R$id values.
         */
        public static final int vertical = 2131230720;
        public static final int voice_search_hint = 2131230847;
        public static final int voice_search_hint_close_button = 2131230846;
        public static final int voice_search_hint_container = 2131230801;
        public static final int voice_search_hint_text = 2131230848;
        public static final int wallpaper = 2131230849;
        public static final int wifi_toggle = 2131230775;
        public static final int workspace = 2131230769;
    }

    /**
     * Integer resource ids use type byte 0x0A, with config_allAppsFadeInTime 2131361792 = 0x7F0A0000.
     * The counts, delays and cell numbers themselves come from Resources.getInteger, never from these
     * constants.
     */
    public static final class integer {
        public static final int config_allAppsBatchLoadDelay = 2131361794;
        public static final int config_allAppsBatchSize = 2131361795;
        public static final int config_allAppsFadeInTime = 2131361792;
        public static final int config_allAppsFadeOutTime = 2131361793;
        public static final int corpus_selection_dialog_columns = 2131361805;
        public static final int defaultScreen = 2131361804;
        public static final int desktop_CellX = 2131361797;
        public static final int desktop_CellY = 2131361798;
        public static final int folder_CellX = 2131361801;
        public static final int folder_CellY = 2131361802;
        public static final int maxScreen = 2131361803;
        public static final int num_suggestions_above_keyboard = 2131361796;
        public static final int toolbar_CellX = 2131361799;
        public static final int toolbar_CellY = 2131361800;
    }

    /**
     * Layout resource ids use type byte 0x03, with about_us 2130903040 = 0x7F030000 (entry 0) through
     * wallpaper_item at entry 59. Here the entries follow name order. Passing one of these to a method
     * that expects another resource type throws Resources.NotFoundException.
     */
    public static final class layout {
        public static final int about_us = 2130903040;
        public static final int add_list_item = 2130903041;
        public static final int all_apps = 2130903042;
        /**
         * all_apps, all_apps_2d and all_apps_3d are three separate layouts at entries 2, 3 and 4.
         * Inflating one brings in nothing from the others.
         */
        public static final int all_apps_2d = 2130903043;
        public static final int all_apps_3d = 2130903044;
        public static final int app_selector = 2130903045;
        public static final int app_selector_row = 2130903046;
        public static final int application = 2130903047;
        public static final int application_boxed = 2130903048;
        public static final int application_list = 2130903049;
        public static final int applock_verify = 2130903050;
        public static final int appwidget_error = 2130903051;
        public static final int choice_activity = 2130903052;
        public static final int choose_lock_pattern = 2130903053;
        public static final int clear_preferred_launcher = 2130903054;
        public static final int confirm_lock_pattern = 2130903055;
        public static final int contact_suggestion = 2130903056;
        public static final int corpus_grid_item = 2130903057;
        public static final int corpus_indicator = 2130903058;
        public static final int corpus_list_item = 2130903059;
        public static final int corpus_selection_dialog = 2130903060;
        /**
         * folder_icon, live_folder_icon and user_folder are distinct layouts. Changing the views or
         * ids in one does not change the others.
         */
        public static final int folder_icon = 2130903061;
        public static final int incapble_search_view = 2130903062;
        public static final int launcher = 2130903063;
        public static final int launcher_row = 2130903064;
        public static final int layout_guided_follower = 2130903065;
        public static final int list_category = 2130903066;
        public static final int list_checkbox_2lines = 2130903067;
        public static final int live_folder_grid = 2130903068;
        public static final int live_folder_icon = 2130903069;
        public static final int live_folder_list = 2130903070;
        public static final int pick_item = 2130903071;
        public static final int rename_folder = 2130903072;
        public static final int search_activity_footer = 2130903073;
        public static final int search_activity_header = 2130903074;
        public static final int search_text_overlay = 2130903075;
        public static final int search_view = 2130903076;
        public static final int search_widget = 2130903077;
        public static final int searchable_item_preference = 2130903078;
        public static final int set_lock_password = 2130903079;
        public static final int set_password = 2130903080;
        public static final int settings_delete = 2130903081;
        public static final int settings_delete_list = 2130903082;
        public static final int settings_restore = 2130903083;
        public static final int settings_restore_list = 2130903084;
        public static final int single_line_edit_view = 2130903085;
        public static final int suggestion = 2130903086;
        /**
         * The umeng_analyse_ layouts occupy entries 47 to 57 in one run. Views found inside them use
         * the umeng_analyse_ ids in R$id.
         */
        public static final int umeng_analyse_download_notification = 2130903087;
        public static final int umeng_analyse_feedback_atom = 2130903088;
        public static final int umeng_analyse_feedback_conversation = 2130903089;
        public static final int umeng_analyse_feedback_conversation_item = 2130903090;
        public static final int umeng_analyse_feedback_conversations = 2130903091;
        public static final int umeng_analyse_feedback_conversations_item = 2130903092;
        public static final int umeng_analyse_feedback_list_item = 2130903093;
        public static final int umeng_analyse_new_reply_alert_dialog = 2130903094;
        public static final int umeng_analyse_send_feedback = 2130903095;
        public static final int user_folder = 2130903096;
        public static final int voice_search_hint = 2130903097;
        public static final int wallpaper_chooser = 2130903098;
        public static final int wallpaper_item = 2130903099;
    }

    /**
     * Raw resource ids use type byte 0x06; allapps is 0x7F060000, entry 0. Raw resources are opened as
     * a byte stream through Resources.openRawResource and are not parsed by the resource system.
     */
    public static final class raw {
        public static final int allapps = 2131099648;
    }

    /**
     * String resource ids use type byte 0x0B: installed_apps_component 2131427328 is 0x7F0B0000 (entry
     * 0), and UMDialog_InstallAPK 2131427567 is entry 239, the highest. They are ids, so concatenating
     * one into text yields its digits; use getString or setText(int) instead.
     */
    public static final class string {
        /**
         * The UM-prefixed strings run without a gap from 2131427535 to 2131427567, entries 207 to 239.
         * That makes 33 strings at the end of the table.
         */
        public static final int UMAppUpdate = 2131427563;
        public static final int UMBreak_Network = 2131427558;
        public static final int UMContentTooLong = 2131427536;
        public static final int UMDeleteFeedback = 2131427552;
        public static final int UMDeleteMsg = 2131427554;
        public static final int UMDeleteThread = 2131427550;
        public static final int UMDialog_InstallAPK = 2131427567;
        public static final int UMEmptyFbNotAllowed = 2131427535;
        public static final int UMFbList_ListItem_State_Fail = 2131427539;
        public static final int UMFbList_ListItem_State_ReSend = 2131427537;
        public static final int UMFbList_ListItem_State_Sending = 2131427538;
        public static final int UMFb_Atom_State_Resend = 2131427541;
        public static final int UMFb_Atom_State_Sending = 2131427540;
        public static final int UMFeedbackContent = 2131427546;
        public static final int UMFeedbackConversationTitle = 2131427544;
        public static final int UMFeedbackListTitle = 2131427543;
        public static final int UMFeedbackSummit = 2131427547;
        public static final int UMFeedbackTitle = 2131427545;
        public static final int UMFeedbackUmengTitle = 2131427542;
        public static final int UMGprsCondition = 2131427561;
        public static final int UMNewReplyAlertTitle = 2131427549;
        public static final int UMNewReplyFlick = 2131427555;
        public static final int UMNewReplyHint = 2131427557;
        public static final int UMNewReplyTitle = 2131427556;
        public static final int UMNewVersion = 2131427560;
        public static final int UMNotNow = 2131427565;
        public static final int UMResendFeedback = 2131427553;
        public static final int UMToast_IsUpdating = 2131427566;
        public static final int UMUpdateNow = 2131427562;
        public static final int UMUpdateTitle = 2131427559;
        public static final int UMUpdatingNow = 2131427564;
        public static final int UMViewFeedback = 2131427551;
        public static final int UMViewThread = 2131427548;
        public static final int about_us_title = 2131427424;
        public static final int activity_not_found = 2131427339;
        public static final int add_clock = 2131427353;
        public static final int add_folder = 2131427352;
        public static final int add_photo_frame = 2131427354;
        public static final int agree = 2131427405;
        public static final int all_apps_button_label = 2131427362;
        public static final int all_apps_home_button_label = 2131427363;
        public static final int animation_switch_desc = 2131427495;
        public static final int animation_switch_title = 2131427494;
        public static final int app_name = 2131427382;
        public static final int application_name = 2131427333;
        public static final int applock_list_desc = 2131427504;
        public static final int applock_list_title = 2131427503;
        public static final int applock_mode_desc = 2131427506;
        public static final int applock_mode_title = 2131427505;
        public static final int applock_pswd_desc = 2131427534;
        public static final int applock_pswd_title = 2131427533;
        public static final int applock_sd_error = 2131427444;
        public static final int applock_title = 2131427502;
        public static final int applock_verifybox_title = 2131427443;
        public static final int apps_search_activity = 2131427330;
        public static final int backup_delete = 2131427451;
        public static final int backup_prefix = 2131427446;
        public static final int backup_prompt = 2131427447;
        public static final int backup_sd_error = 2131427448;
        public static final int browser = 2131427530;
        public static final int browser_search_component = 2131427329;
        public static final int cancel = 2131427487;
        public static final int cancel_action = 2131427344;
        public static final int chooser_wallpaper = 2131427336;
        public static final int clear_shortcuts = 2131427402;
        public static final int clear_shortcuts_prompt = 2131427404;
        public static final int clear_shortcuts_summary = 2131427403;
        public static final int configure_wallpaper = 2131427340;
        public static final int contacts = 2131427528;
        public static final int copyright_description = 2131427436;
        public static final int copyright_name = 2131427435;
        public static final int corpus_description_apps = 2131427391;
        public static final int corpus_description_apps_market = 2131427394;
        public static final int corpus_description_web = 2131427389;
        public static final int corpus_hint_apps = 2131427392;
        public static final int corpus_hint_apps_market = 2131427395;
        public static final int corpus_label_apps = 2131427390;
        public static final int corpus_label_apps_market = 2131427393;
        public static final int corpus_label_global = 2131427387;
        public static final int corpus_label_web = 2131427388;
        public static final int corpus_selection_edit_items = 2131427386;
        public static final int corpus_selection_heading = 2131427385;
        public static final int default_browser_url = 2131427381;
        public static final int default_folder_name = 2131427442;
        public static final int desktop_chooser_desc = 2131427509;
        public static final int desktop_chooser_title = 2131427508;
        public static final int desktop_layout_title = 2131427498;
        public static final int desktop_management_title = 2131427507;
        /**
         * dial (531), browser (530), sms (529) and contacts (528) run in reverse name order, so
         * nothing here ties a string's id to its alphabetical place.
         */
        public static final int dial = 2131427531;
        public static final int disagree = 2131427406;
        public static final int download = 2131427440;
        public static final int feedback_description = 2131427432;
        public static final int feedback_name = 2131427431;
        public static final int fm_clear_preferred = 2131427422;
        public static final int fm_set_preferred = 2131427421;
        public static final int fm_switch = 2131427423;
        public static final int folder_name = 2131427335;
        public static final int function_switch = 2131427452;
        public static final int gadget_error_text = 2131427380;
        public static final int google_app_label = 2131427408;
        public static final int google_search_base = 2131427418;
        public static final int google_search_description = 2131427410;
        public static final int google_search_hint = 2131427409;
        public static final int google_search_label = 2131427407;
        public static final int google_search_settings = 2131427411;
        public static final int google_show_web_suggestions = 2131427412;
        /**
         * The summary_disabled id is 2131427414, one above summary_enabled at 2131427413. Picking by
         * adding a boolean offset depends on that order.
         */
        public static final int google_show_web_suggestions_summary_disabled = 2131427414;
        public static final int google_show_web_suggestions_summary_enabled = 2131427413;
        public static final int google_suggest_base = 2131427419;
        public static final int group_applications = 2131427346;
        public static final int group_folder = 2131427348;
        public static final int group_live_folders = 2131427349;
        public static final int group_shortcuts = 2131427347;
        public static final int group_wallpapers = 2131427351;
        public static final int group_widgets = 2131427350;
        public static final int guided_follower_skip = 2131427532;
        public static final int home_manager = 2131427438;
        public static final int icon_sort_desc = 2131427500;
        public static final int icon_sort_dialog_title = 2131427501;
        public static final int icon_sort_title = 2131427499;
        public static final int installed_apps_component = 2131427328;
        /**
         * lockmode_pattern is 2131427484 and lockmode_password is 2131427485. Code that maps a mode
         * number to a label by offset must keep pattern before password.
         */
        public static final int lockmode_password = 2131427485;
        public static final int lockmode_pattern = 2131427484;
        /** The lock on/off toasts come after the table's last entry: entries 240 and 241. */
        public static final int lockpattern_toast_setting_off = 2131427568;
        public static final int lockpattern_toast_setting_on = 2131427569;
        /**
         * The lockpattern_ strings span 2131427463 to 2131427483, entries 135 to 155. Inside the span
         * the ids follow screen use, not name order: recording_inprogress is lowest and
         * change_lock_pattern_label is near the end.
         */
        public static final int lockpattern_change_lock_pattern_label = 2131427481;
        public static final int lockpattern_confirm_button_text = 2131427466;
        public static final int lockpattern_confirm_lock_pattern_label = 2131427482;
        public static final int lockpattern_continue_button_text = 2131427465;
        public static final int lockpattern_need_to_confirm = 2131427472;
        public static final int lockpattern_need_to_unlock = 2131427476;
        public static final int lockpattern_need_to_unlock_footer = 2131427477;
        public static final int lockpattern_need_to_unlock_wrong = 2131427473;
        public static final int lockpattern_need_to_unlock_wrong_footer = 2131427478;
        public static final int lockpattern_pattern_confirmed_header = 2131427474;
        public static final int lockpattern_pattern_entered_header = 2131427471;
        public static final int lockpattern_recording_incorrect_too_short = 2131427470;
        public static final int lockpattern_recording_inprogress = 2131427463;
        public static final int lockpattern_recording_intro_footer = 2131427468;
        public static final int lockpattern_recording_intro_header = 2131427467;
        public static final int lockpattern_restart_button_text = 2131427475;
        public static final int lockpattern_retry_button_text = 2131427464;
        public static final int lockpattern_settings_help_how_to_record = 2131427469;
        public static final int lockpattern_too_many_failed_confirmation_attempts_footer = 2131427480;
        public static final int lockpattern_too_many_failed_confirmation_attempts_header = 2131427479;
        public static final int lockpattern_unlock_wrong = 2131427483;
        public static final int makesure_action = 2131427445;
        /**
         * menu__settings, with two underscores at 2131427396, and menu_settings, with one at
         * 2131427370, are different strings. A one-character slip picks the other.
         */
        public static final int menu__settings = 2131427396;
        public static final int menu_about = 2131427371;
        public static final int menu_add = 2131427364;
        public static final int menu_desktop_settings = 2131427441;
        public static final int menu_gestures = 2131427369;
        public static final int menu_item_add_item = 2131427345;
        public static final int menu_manage_apps = 2131427365;
        public static final int menu_notifications = 2131427368;
        public static final int menu_preferred = 2131427437;
        public static final int menu_search = 2131427367;
        public static final int menu_settings = 2131427370;
        public static final int menu_wallpaper = 2131427366;
        public static final int ok = 2131427486;
        public static final int out_of_space = 2131427355;
        public static final int permdesc_install_shortcut = 2131427373;
        public static final int permdesc_read_settings = 2131427377;
        public static final int permdesc_uninstall_shortcut = 2131427375;
        public static final int permdesc_write_settings = 2131427379;
        /**
         * Each permlab_ label is one id below its permdesc_ partner: install_shortcut 372/373,
         * uninstall_shortcut 374/375, read_settings 376/377, write_settings 378/379 (offsets from
         * 2131427000).
         */
        public static final int permlab_install_shortcut = 2131427372;
        public static final int permlab_read_settings = 2131427376;
        public static final int permlab_uninstall_shortcut = 2131427374;
        public static final int permlab_write_settings = 2131427378;
        public static final int pick_wallpaper = 2131427338;
        public static final int preferences_title = 2131427493;
        public static final int process = 2131427332;
        public static final int rate_description = 2131427430;
        public static final int rate_name = 2131427429;
        public static final int rename_action = 2131427343;
        public static final int rename_folder_label = 2131427341;
        public static final int rename_folder_title = 2131427342;
        public static final int request_validation = 2131427526;
        public static final int revert_to = 2131427527;
        public static final int sdk_version_mismatch = 2131427439;
        public static final int search_hint = 2131427420;
        public static final int search_settings = 2131427397;
        public static final int search_sources = 2131427400;
        public static final int search_sources_summary = 2131427401;
        public static final int search_widget = 2131427383;
        public static final int search_widget_config_ok = 2131427384;
        public static final int select_all = 2131427450;
        public static final int settings_backup_title = 2131427510;
        public static final int settings_delete_title = 2131427522;
        public static final int settings_lock = 2131427453;
        public static final int settings_lock_password_confirm_error = 2131427458;
        public static final int settings_lock_password_confirmnew = 2131427461;
        public static final int settings_lock_password_empty = 2131427462;
        public static final int settings_lock_password_error = 2131427459;
        public static final int settings_lock_password_new = 2131427460;
        public static final int settings_lock_password_summary = 2131427457;
        public static final int settings_lock_password_title = 2131427456;
        public static final int settings_lock_pattern_summary = 2131427455;
        public static final int settings_lock_pattern_title = 2131427454;
        public static final int settings_remove_confirm = 2131427521;
        public static final int settings_remove_desc = 2131427520;
        public static final int settings_remove_title = 2131427519;
        public static final int settings_reset_desc = 2131427524;
        public static final int settings_reset_tip = 2131427525;
        public static final int settings_reset_title = 2131427523;
        public static final int settings_restore_check_tip = 2131427517;
        public static final int settings_restore_desc = 2131427516;
        public static final int settings_restore_nobackup_tip = 2131427518;
        public static final int settings_restore_title = 2131427515;
        public static final int settings_sensor_summary = 2131427492;
        public static final int settings_sensor_title = 2131427491;
        public static final int settings_store_desc = 2131427514;
        public static final int settings_store_nobackup_tip = 2131427513;
        public static final int settings_store_overlap_tip = 2131427512;
        public static final int settings_store_title = 2131427511;
        public static final int share_content = 2131427488;
        public static final int share_description = 2131427428;
        public static final int share_name = 2131427427;
        public static final int share_subject = 2131427490;
        public static final int share_title = 2131427489;
        public static final int sharedUserId = 2131427331;
        public static final int shortcut_duplicate = 2131427358;
        public static final int shortcut_installed = 2131427356;
        public static final int shortcut_uninstalled = 2131427357;
        public static final int sms = 2131427529;
        public static final int system_search_category_title = 2131427399;
        /**
         * title_select_shortcut (359), title_select_application (360) and title_select_live_folder
         * (361) are consecutive in that order, not in name order.
         */
        public static final int title_select_application = 2131427360;
        public static final int title_select_live_folder = 2131427361;
        public static final int title_select_shortcut = 2131427359;
        public static final int uid_name = 2131427334;
        public static final int update_name = 2131427426;
        public static final int user_guide_desc = 2131427434;
        public static final int user_guide_name = 2131427433;
        public static final int user_statistics_desc = 2131427497;
        public static final int user_statistics_title = 2131427496;
        public static final int verify_failed = 2131427449;
        public static final int version_name = 2131427425;
        public static final int voice_search_hint_quotation_end = 2131427417;
        /**
         * The quotation_start id, 2131427416, sits one below quotation_end at 2131427417. Both are
         * needed around a quoted hint, and each must be fetched separately.
         */
        public static final int voice_search_hint_quotation_start = 2131427416;
        public static final int voice_search_hint_title = 2131427415;
        public static final int wallpaper_instructions = 2131427337;
        public static final int web_search_category_title = 2131427398;
    }

    /**
     * Style ids use type byte 0x0D, with Theme 2131558400 = 0x7F0D0000. An underscore in a field name
     * stands for a dot in the style name, so HotseatButton_Left is the style HotseatButton.Left, which
     * by default inherits from HotseatButton.
     */
    public static final class style {
        public static final int AnimationPreview = 2131558401;
        public static final int Animation_SelectSearchSource = 2131558412;
        public static final int HotseatButton = 2131558406;
        public static final int HotseatButton_Left = 2131558407;
        public static final int HotseatButton_Right = 2131558408;
        public static final int SearchButton = 2131558405;
        public static final int SuggestionQueryTextAppearance = 2131558413;
        public static final int SuggestionSuggestedTextAppearance = 2131558414;
        public static final int Theme = 2131558400;
        public static final int Theme_QuickSearchBox = 2131558409;
        public static final int Theme_SearchWidgetConfig = 2131558410;
        public static final int Theme_SelectSearchSource = 2131558411;
        public static final int WorkspaceIcon = 2131558402;
        public static final int WorkspaceIcon_Landscape = 2131558404;
        public static final int WorkspaceIcon_Portrait = 2131558403;
    }

    /**
     * Each index constant points into one of the arrays below. For example, Favorite_icon = 7 is
     * favoriteAttrs[7], which is attr.icon. Reordering an array without renumbering its constants
     * makes a TypedArray read the wrong attribute.
     */
    public static final class styleable {
        public static final int CellLayout_cellHeight = 1;
        public static final int CellLayout_cellWidth = 0;
        public static final int CellLayout_longAxisCells = 7;
        public static final int CellLayout_longAxisEndPadding = 3;
        public static final int CellLayout_longAxisStartPadding = 2;
        public static final int CellLayout_shortAxisCells = 6;
        public static final int CellLayout_shortAxisEndPadding = 5;
        public static final int CellLayout_shortAxisStartPadding = 4;
        public static final int ClippedImageView_ignoreZone = 0;
        public static final int DeleteZone_direction = 0;
        public static final int Favorite_className = 0;
        public static final int Favorite_icon = 7;
        public static final int Favorite_packageName = 1;
        public static final int Favorite_screen = 2;
        public static final int Favorite_spanX = 5;
        public static final int Favorite_spanY = 6;
        public static final int Favorite_title = 8;
        public static final int Favorite_uri = 9;
        public static final int Favorite_x = 3;
        public static final int Favorite_y = 4;
        public static final int HandleView_direction = 0;
        public static final int Workspace_defaultScreen = 0;
        public static final int Workspace_desktopPaddingH = 6;
        public static final int Workspace_desktopPaddingV = 5;
        public static final int Workspace_itemHeight = 3;
        public static final int Workspace_itemPaddingTop = 4;
        public static final int Workspace_itemWidth = 2;
        public static final int Workspace_maxScreen = 1;
        public static final int application_appClassName = 0;
        public static final int application_appPackageName = 1;
        public static final int application_score = 2;
        /**
         * Each array holds attr ids in ascending order, here cellWidth 2130771976 through
         * longAxisCells 2130771983. New entries must keep that order and stay in step with the
         * CellLayout_ indexes.
         */
        private static int[] cellLayoutAttrs = {attr.cellWidth, attr.cellHeight, attr.longAxisStartPadding, attr.longAxisEndPadding, attr.shortAxisStartPadding, attr.shortAxisEndPadding, attr.shortAxisCells, attr.longAxisCells};
        public static final int[] clippedImageViewAttrs = {attr.ignoreZone};
        /**
         * deleteZoneAttrs and handleViewAttrs each hold the single direction attr. That is why
         * DeleteZone_direction and HandleView_direction are both index 0.
         */
        private static int[] deleteZoneAttrs = {attr.direction};
        private static int[] favoriteAttrs = {attr.className, attr.packageName, attr.screen, attr.x, attr.y, attr.spanX, attr.spanY, attr.icon, attr.title, attr.uri};
        private static int[] handleViewAttrs = {attr.direction};
        private static int[] workspaceAttrs = {attr.defaultScreen, attr.maxScreen, attr.itemWidth, attr.itemHeight, attr.itemPaddingTop, attr.desktopPaddingV, attr.desktopPaddingH};
        public static final int[] applicationAttrs = {attr.appClassName, attr.appPackageName, attr.score};
    }

    /**
     * XML resource ids use type byte 0x05, with default_applications 2131034112 = 0x7F050000 (entry 0)
     * through setttings_preference at entry 8. They are read through Resources.getXml, not inflated as
     * layouts.
     */
    public static final class xml {
        public static final int default_applications = 2131034112;
        public static final int default_workspace = 2131034113;
        public static final int google_preferences = 2131034114;
        public static final int google_searchable = 2131034115;
        public static final int preferences = 2131034116;
        public static final int preferences_searchable_items = 2131034117;
        public static final int search_widget_info = 2131034118;
        public static final int settings_lock_preference = 2131034119;
        public static final int setttings_preference = 2131034120;
    }
}
