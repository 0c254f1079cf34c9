package mobi.ralvoto.launcher.for21;

/**
 * Dimension resource ids use type byte 0x0C: icon_itemWidth 2131492864 is 0x7F0C0000 (entry 0),
 * and voice_search_hint_text_size is entry 33. They are ids, not pixel sizes. The real size comes
 * from Resources and depends on screen density, so never do arithmetic on these constants.
 */
public final class R$dimen {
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
