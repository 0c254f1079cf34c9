package mobi.ralvoto.launcher.for21;

/**
 * Array resource ids use type byte 0x07, with 2131165184 = 0x7F070000. Entry numbers do not follow
 * name order: hotseats is entry 0, UMageList is entry 9 and wallpapers is entry 11.
 */
public final class R$array {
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
