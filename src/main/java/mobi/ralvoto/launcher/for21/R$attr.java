package mobi.ralvoto.launcher.for21;

/**
 * Attribute ids use type byte 0x01; direction is 2130771968 = 0x7F010000, entry 0. R$styleable
 * builds its attribute arrays from these fields, so changing a value here changes which attribute
 * each styleable index reads.
 */
public final class R$attr {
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
