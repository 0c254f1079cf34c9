package mobi.ralvoto.launcher.for21;

/**
 * Style ids use type byte 0x0D, with Theme 2131558400 = 0x7F0D0000. An underscore in a field name
 * stands for a dot in the style name, so HotseatButton_Left is the style HotseatButton.Left, which
 * by default inherits from HotseatButton.
 */
public final class R$style {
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
