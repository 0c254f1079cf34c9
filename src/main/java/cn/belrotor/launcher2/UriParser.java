/*
 * Turns a content URI, plus an optional where clause and arguments, into the table name, selection
 * and selection arguments for a database call. Each instance is built for one call and its fields
 * never change.
 */
package cn.belrotor.launcher2;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Splits a provider URI into its table and selection: content://authority/table addresses the
 * whole table, content://authority/table/id one row.
 */
final class UriParser {
    final String table;
    final String selection;
    final String[] selectionArgs;

    /**
     * For inserts: only a table URI is accepted.
     */
    UriParser(Uri uri) {
        if (uri.getPathSegments().size() != 1) {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        table = uri.getPathSegments().get(0);
        selection = null;
        selectionArgs = null;
    }

    UriParser(Uri uri, String where, String[] args) {
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
            selection = where;
            selectionArgs = args;
        } else if (uri.getPathSegments().size() == 2) {
            // A null or empty where is allowed here. Any other where throws.
            if (!TextUtils.isEmpty(where)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            table = uri.getPathSegments().get(0);
            // ContentUris.parseId reads the last segment as a long, so a non-numeric id fails with
            // NumberFormatException.
            selection = "_id=" + ContentUris.parseId(uri);
            selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }
}
