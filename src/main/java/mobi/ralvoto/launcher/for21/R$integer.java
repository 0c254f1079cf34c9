package mobi.ralvoto.launcher.for21;

/**
 * Integer resource ids use type byte 0x0A, with config_allAppsFadeInTime 2131361792 = 0x7F0A0000.
 * The counts, delays and cell numbers themselves come from Resources.getInteger, never from these
 * constants.
 */
public final class R$integer {
    public static final int config_allAppsBatchLoadDelay = 2131361794;
    public static final int config_allAppsBatchSize = 2131361795;
    public static final int config_allAppsFadeInTime = 2131361792;
    public static final int config_allAppsFadeOutTime = 2131361793;
    public static final int corpus_selection_dialog_columns = 2131361805;
    public static final int defaultScreen = 2131361804;
    public static final int desktop_CellX = 2131361797;
    public static final int desktop_CellY = 2131361798;
    public static final int folder_CellX = 2131361801;
    public static final int folder_CellY = 2131361802;
    public static final int maxScreen = 2131361803;
    public static final int num_suggestions_above_keyboard = 2131361796;
    public static final int toolbar_CellX = 2131361799;
    public static final int toolbar_CellY = 2131361800;
}
