package mobi.ralvoto.launcher.for21;

/**
 * Each index constant points into one of the arrays below. For example, Favorite_icon = 7 is
 * favoriteAttrs[7], which is R$attr.icon. Reordering an array without renumbering its constants
 * makes a TypedArray read the wrong attribute.
 */
public final class R$styleable {
    public static final int CellLayout_cellHeight = 1;
    public static final int CellLayout_cellWidth = 0;
    public static final int CellLayout_longAxisCells = 7;
    public static final int CellLayout_longAxisEndPadding = 3;
    public static final int CellLayout_longAxisStartPadding = 2;
    public static final int CellLayout_shortAxisCells = 6;
    public static final int CellLayout_shortAxisEndPadding = 5;
    public static final int CellLayout_shortAxisStartPadding = 4;
    public static final int ClippedImageView_ignoreZone = 0;
    public static final int DeleteZone_direction = 0;
    public static final int Favorite_className = 0;
    public static final int Favorite_icon = 7;
    public static final int Favorite_packageName = 1;
    public static final int Favorite_screen = 2;
    public static final int Favorite_spanX = 5;
    public static final int Favorite_spanY = 6;
    public static final int Favorite_title = 8;
    public static final int Favorite_uri = 9;
    public static final int Favorite_x = 3;
    public static final int Favorite_y = 4;
    public static final int HandleView_direction = 0;
    public static final int Workspace_defaultScreen = 0;
    public static final int Workspace_desktopPaddingH = 6;
    public static final int Workspace_desktopPaddingV = 5;
    public static final int Workspace_itemHeight = 3;
    public static final int Workspace_itemPaddingTop = 4;
    public static final int Workspace_itemWidth = 2;
    public static final int Workspace_maxScreen = 1;
    public static final int application_appClassName = 0;
    public static final int application_appPackageName = 1;
    public static final int application_score = 2;
    /**
     * Each array holds attr ids in ascending order, here cellWidth 2130771976 through
     * longAxisCells 2130771983. New entries must keep that order and stay in step with the
     * CellLayout_ indexes.
     */
    private static int[] cellLayoutAttrs = {R$attr.cellWidth, R$attr.cellHeight, R$attr.longAxisStartPadding, R$attr.longAxisEndPadding, R$attr.shortAxisStartPadding, R$attr.shortAxisEndPadding, R$attr.shortAxisCells, R$attr.longAxisCells};
    public static final int[] clippedImageViewAttrs = {R$attr.ignoreZone};
    /**
     * deleteZoneAttrs and handleViewAttrs each hold the single direction attr. That is why
     * DeleteZone_direction and HandleView_direction are both index 0.
     */
    private static int[] deleteZoneAttrs = {R$attr.direction};
    private static int[] favoriteAttrs = {R$attr.className, R$attr.packageName, R$attr.screen, R$attr.x, R$attr.y, R$attr.spanX, R$attr.spanY, R$attr.icon, R$attr.title, R$attr.uri};
    private static int[] handleViewAttrs = {R$attr.direction};
    private static int[] workspaceAttrs = {R$attr.defaultScreen, R$attr.maxScreen, R$attr.itemWidth, R$attr.itemHeight, R$attr.itemPaddingTop, R$attr.desktopPaddingV, R$attr.desktopPaddingH};
    public static final int[] applicationAttrs = {R$attr.appClassName, R$attr.appPackageName, R$attr.score};
}
