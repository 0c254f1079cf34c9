package mobi.ralvoto.launcher.for21;

/**
 * String resource ids use type byte 0x0B: installed_apps_component 2131427328 is 0x7F0B0000 (entry
 * 0), and UMDialog_InstallAPK 2131427567 is entry 239, the highest. They are ids, so concatenating
 * one into text yields its digits; use getString or setText(int) instead.
 */
public final class R$string {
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
