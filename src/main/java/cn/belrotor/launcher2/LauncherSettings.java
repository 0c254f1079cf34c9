package cn.belrotor.launcher2;

import android.net.Uri;

/**
 * Content URIs of the favorites table.
 */
final class LauncherSettings implements LauncherColumns {
    static final Uri CONTENT_URI;
    static final Uri FAVORITES_NO_NOTIFY_URI;

    /**
     * @param id id of the favorite
     * @return uri of that favorite, without change notification
     */
    static Uri getFavoriteUri(long id) {
        return Uri.parse(
                "content://cn.belrotor.launcher2.settings/favorites/" + id + "?notify=false");
    }

    static {
        // The notify query parameter is the only difference between these two URIs.
        CONTENT_URI = Uri.parse(
                "content://cn.belrotor.launcher2.settings/favorites?notify=true");
        FAVORITES_NO_NOTIFY_URI = Uri.parse(
                "content://cn.belrotor.launcher2.settings/favorites?notify=false");
    }
}
