package mobi.ralvoto.launcher.for21;

/**
 * XML resource ids use type byte 0x05, with default_applications 2131034112 = 0x7F050000 (entry 0)
 * through setttings_preference at entry 8. They are read through Resources.getXml, not inflated as
 * layouts.
 */
public final class R$xml {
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
