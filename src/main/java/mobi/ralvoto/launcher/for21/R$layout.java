package mobi.ralvoto.launcher.for21;

/**
 * Layout resource ids use type byte 0x03, with about_us 2130903040 = 0x7F030000 (entry 0) through
 * wallpaper_item at entry 59. Here the entries follow name order. Passing one of these to a method
 * that expects another resource type throws Resources.NotFoundException.
 */
public final class R$layout {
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
