package mobi.ralvoto.launcher.for21;

/**
 * Color resource ids use type byte 0x09: window_background 2131296256 is 0x7F090000 (entry 0), and
 * url_text 2131296276 is entry 20, the highest. These are resource references, not ARGB values, so
 * resolve them through Resources before painting.
 */
public final class R$color {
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
