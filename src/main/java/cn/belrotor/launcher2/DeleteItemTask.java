/*
 * Deletes one favorites row through a ContentResolver. The second constructor derives the row's
 * URI from the item's id.
 */
package cn.belrotor.launcher2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Deletes one row of the favorites table on the model's worker thread.
 */
final class DeleteItemTask implements Runnable {
    private final ContentResolver resolver;
    private final Uri uri;

    DeleteItemTask(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    DeleteItemTask(Context context, ItemInfo item) {
        this(context.getContentResolver(), LauncherSettings.getFavoriteUri(item.id));
    }

    @Override
    public void run() {
        // The selection and its arguments are null, so the URI alone picks the row.
        resolver.delete(uri, null, null);
    }
}
