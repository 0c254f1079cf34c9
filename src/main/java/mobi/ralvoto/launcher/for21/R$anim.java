package mobi.ralvoto.launcher.for21;

/**
 * Animation resource ids use type byte 0x04. For example, 2130968576 is 0x7F040000 (entry 0), so
 * fade_out_slow at 2130968583 is entry 7.
 */
public final class R$anim {
    public static final int all_apps_2d_fade_in = 2130968576;
    public static final int all_apps_2d_fade_out = 2130968577;
    public static final int corpus_selector_close = 2130968578;
    public static final int corpus_selector_open = 2130968579;
    public static final int fade_in_fast = 2130968580;
    public static final int fade_in_slow = 2130968581;
    public static final int fade_out_fast = 2130968582;
    public static final int fade_out_slow = 2130968583;
}
