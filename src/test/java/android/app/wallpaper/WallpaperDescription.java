package android.app.wallpaper;

/**
 * Stand-in for the host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16
 * class in its method signatures, and the Android 15 runtime the tests use lacks it, so without
 * it WallpaperManager cannot be loaded at all. Nothing uses it.
 */
public final class WallpaperDescription {
}
