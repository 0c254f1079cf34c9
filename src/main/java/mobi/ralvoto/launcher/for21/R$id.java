package mobi.ralvoto.launcher.for21;

/**
 * View id constants use type byte 0x08: vertical 2131230720 is 0x7F080000 (entry 0), and the
 * highest here, set at 2131230851, is entry 131. findViewById returns null when no view in the
 * searched tree carries the id, so a mismatched layout shows up as null, not as an exception.
 */
public final class R$id {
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
     * This id shares its name with R$attr.icon but has a different value: type 0x08 here, 0x01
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
