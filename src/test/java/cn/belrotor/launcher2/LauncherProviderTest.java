/*
 * Exercises the favorites content provider through a ContentResolver and LauncherSettings' URIs. A
 * row inserted on the table URI is found by a title selection, then updated, read back and deleted
 * through its row URI. The provider must also refuse three requests: an insert into a row URI, a
 * delete that has both a row URI and a selection, and a URI with three path segments.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favorites provider as the model uses it, through the manifest's authority. */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {

    @Test
    public void insertQueryUpdateDeleteAndRefuseMalformedUris() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("title", "Mail");
        values.put("itemType", 0);
        values.put("screen", 1);
        Uri row = cr.insert(LauncherSettings.CONTENT_URI, values);
        // The returned URI's path is favorites followed by the new id, so segment 1 is the id;
        // getFavoriteUri(id) rebuilds that row URI below.
        long id = Long.parseLong(row.getPathSegments().get(1));

        Cursor c = cr.query(LauncherSettings.CONTENT_URI, null, "title=?", new String[] {"Mail"}, null);
        assertTrue(c.moveToFirst());
        assertEquals(id, c.getLong(c.getColumnIndexOrThrow("_id")));
        c.close();

        values.put("title", "Post");
        // An update through the row URI with no selection must change exactly one row.
        assertEquals(1, cr.update(LauncherSettings.getFavoriteUri(id), values, null, null));
        c = cr.query(LauncherSettings.getFavoriteUri(id), null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("Post", c.getString(c.getColumnIndexOrThrow("title")));
        c.close();

        assertEquals(1, cr.delete(LauncherSettings.getFavoriteUri(id), null, null));
        c = cr.query(LauncherSettings.CONTENT_URI, null, null, null, null);
        // After the delete, a query on the whole table finds no rows left.
        assertEquals(0, c.getCount());
        c.close();

        try {
            cr.insert(LauncherSettings.getFavoriteUri(id), values);
            fail("insert into a row URI");
        } catch (IllegalArgumentException expected) {
        }
        try {
            cr.delete(LauncherSettings.getFavoriteUri(id), "title=?", new String[] {"Post"});
            fail("row URI with a selection");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            cr.query(Uri.parse("content://cn.belrotor.launcher2.settings/favorites/1/2"), null, null, null, null);
            fail("three path segments");
        } catch (IllegalArgumentException expected) {
        }
    }
}
