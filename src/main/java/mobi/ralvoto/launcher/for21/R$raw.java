package mobi.ralvoto.launcher.for21;

/**
 * Raw resource ids use type byte 0x06; allapps is 0x7F060000, entry 0. Raw resources are opened as
 * a byte stream through Resources.openRawResource and are not parsed by the resource system.
 */
public final class R$raw {
    public static final int allapps = 2131099648;
}
