/*
 * Serves the launcher's SQLite data through a ContentProvider: each call turns its URI, and any
 * selection, into a table, a selection and arguments via UriParser, then runs the matching
 * SQLiteDatabase operation on the database that onCreate opens through LauncherDatabaseHelper.
 * Writes that change rows send a notification through notifyUriChanged unless the URI's notify
 * parameter is present with a value other than true. query registers its cursor on the request
 * URI, so those notifications reach it.
 */
package cn.belrotor.launcher2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class LauncherProvider extends ContentProvider {

    // sql语法构造
    static String buildOrClause(String field, int[] values) {
        // Values are emitted from last to first. Example: field screen with values {1, 2} gives
        // "screen=2 OR screen=1"; an empty array gives an empty string.
        StringBuilder selectWhere = new StringBuilder();
        for (int i = values.length - 1; i >= 0; i--) {
            selectWhere.append(field);
            selectWhere.append("=");
            selectWhere.append(values[i]);
            if (i > 0) {
                selectWhere.append(" OR ");
            }
        }
        return selectWhere.toString();
    }

    static final Uri APP_WIDGET_RESET_URI = Uri.parse("content://cn.belrotor.launcher2.settings/appWidgetReset");

    private SQLiteOpenHelper dbHelper;

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        UriParser uriParser = new UriParser(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // All rows go in one transaction. A failed insert returns 0 before
        // setTransactionSuccessful, so endTransaction in finally rolls back every row and no
        // notification is sent.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long rowId = db.insert(uriParser.table, null, value);
                if (rowId < 0)
                    return 0;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        notifyUriChanged(uri);

        // Reaching here means every insert succeeded, so the array length is the count.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriParser uriParser = new UriParser(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowAffected = db.delete(uriParser.table, uriParser.selection, uriParser.selectionArgs);
        if (rowAffected > 0)
            notifyUriChanged(uri);
        return rowAffected;
    }

    /**
     * notify the Uri change. Notification is sent when the notify parameter is
     * missing or "true", eg: content://....db/favorites?notify=false disables it.
     */
    private void notifyUriChanged(Uri uri) {
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify))
            getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        UriParser uriParser = new UriParser(uri, null, null);
        // The dir type is returned when UriParser yields no selection, the item type otherwise.
        return TextUtils.isEmpty(uriParser.selection) ? "vnd.android.cursor.dir/" + uriParser.table :
            "vnd.android.cursor.item/" + uriParser.table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        UriParser uriParser = new UriParser(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert(uriParser.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure; a row id of 0 is treated as failure too.
        if (rowId <= 0)
            return null;

        // The notification and the return value both use the URI with the new id appended;
        // addItemToDatabase parses that id back out.
        uri = ContentUris.withAppendedId(uri, rowId);
        notifyUriChanged(uri);
        return uri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new LauncherDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        UriParser uriParser = new UriParser(uri, selection, selectionArgs);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(uriParser.table);
        // Reads also use the writable database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor result = qb.query(db, projection, uriParser.selection,
                uriParser.selectionArgs, null, null, sortOrder);
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriParser uriParser = new UriParser(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowAffected = db.update(uriParser.table, values, uriParser.selection, uriParser.selectionArgs);
        if (rowAffected > 0)
            notifyUriChanged(uri);
        return rowAffected;
    }
}
