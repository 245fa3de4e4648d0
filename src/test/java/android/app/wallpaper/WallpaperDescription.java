package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in its method signatures, and the
 * SDK 35 framework jar lacks it; the name alone lets the shadow load.
 */
public final class WallpaperDescription {
}
