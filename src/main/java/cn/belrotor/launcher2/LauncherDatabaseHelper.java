/*
 * Opens the launcher's SQLite database and creates or rebuilds its three tables: applock,
 * favorites and userclicks. On first creation it resets the app widget host, notifies observers
 * through the provider's reset URI, and migrates any favorites found under the old settings
 * provider. The migration copies rows in one transaction, deletes the source only after a
 * successful copy, then allocates and binds new widget ids for the old built-in widget types. An
 * upgrade from version 1 clears userclicks and adds two columns; if that step fails, every table
 * is dropped and onCreate runs again.
 */
package cn.belrotor.launcher2;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

final class LauncherDatabaseHelper extends SQLiteOpenHelper {
	private final Context context;

	private final AppWidgetHost appWidgetHost;

	LauncherDatabaseHelper(Context context) {
		// Schema version 2; a database stored at a lower version goes through onUpgrade.
		super(context, "launcher.db", null, 2);
		this.context = context;
		// Widget host with id 1024; onCreate deletes every widget id held under this host.
		appWidgetHost = new AppWidgetHost(context, 1024);
	}

	/**
	 * Returns true only when at least one old row was inserted; the widget conversion below runs
	 * only in that case.
	 */
	private boolean convertOldFavorites(SQLiteDatabase db) {
		boolean converted = false;

		// 在功能升级的时候迁移旧版的用户数据
		Logger.printWithLevel(
				Log.DEBUG,
				"Launcher.LauncherProvider",
				"converting database from an older format, but not onUpgrade");

		// 查询系统的provider中是否存有旧版的数据
		Uri oldFavoritesContentUri = Uri
				.parse("content://settings/old_favorites?notify=true");
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		// Query failures, such as the old provider being absent, are swallowed and treated as no
		// data.
		try {
			// Try to load the old favorites if they exist.
			cursor = contentResolver.query(oldFavoritesContentUri, null, null,
					null, null);
		} catch (Exception e) {
			cursor = null;
		}
		if ((cursor != null) && (cursor.getCount() > 0)) {
			// Copy the old favorites into the new database.
			try {
				// insertFavoritesFromCursor returns 0 if any insert fails, so converted stays
				// false and the old data is kept.
				int insertCount = insertFavoritesFromCursor(db, cursor);
				if (insertCount > 0)
					converted = true;
			} finally {
				cursor.close();
				// 如果从旧版中拷贝数据成功，则将旧版中的数据删除
				if (converted) {
					// The delete comes after the cursor is closed, and only once the copy is known
					// to have succeeded.
					contentResolver.delete(oldFavoritesContentUri, null, null);
				}
			}
		} else if (cursor != null) {
			cursor.close();
		}

		// 如果成功的将旧版本软件中的用户数据迁移到控件
		if (converted) {
			Logger.printWithLevel(Log.DEBUG, "Launcher.LauncherProvider",
					"converted and now triggering widget upgrade");

			// Convert widget ids from AppWidgetIds to LauncherAppWidgetId
			AppWidgetManager widgetManager = AppWidgetManager
					.getInstance(context);
			// old widget item types: 1000 clock, 1002 photo frame, 1001 search
			String selectWhere = LauncherProvider.buildOrClause(
					"itemType", new int[] { 1000, 1002, 1001 });

			// 开启事物更新相应的控件
			db.beginTransaction();
			Cursor widgetCursor = null;
			try {
				// Selects only rows whose itemType is one of the three old widget types; each one
				// is rewritten to itemType 4 with a fresh widget id.
				widgetCursor = db.query("favorites", new String[] { "_id",
						"itemType" }, selectWhere,
						null, null, null, null);
				Logger.printWithLevel(Log.DEBUG, "Launcher.LauncherProvider",
						"found upgrade cursor count=" + widgetCursor.getCount());

				ContentValues updates = new ContentValues();
				while (widgetCursor != null && widgetCursor.moveToNext()) {
					long favoriteId = widgetCursor.getLong(0);
					int favoriteType = widgetCursor.getInt(1);

					// Allocate and update the widget id,
					try {
						// For each row, a RuntimeException (which includes
						// android.database.SQLException from the update) is logged and the loop
						// moves on to the next row, so one bad row does not stop the others.
						int appWidgetId = appWidgetHost.allocateAppWidgetId();

						Logger.printWithLevel(Log.DEBUG,
								"Launcher.LauncherProvider",
								"allocated appWidgetId=" + appWidgetId
										+ " for favoriteId=" + favoriteId);
						updates.clear();
						updates.put("itemType", 4);
						updates.put("appWidgetId", appWidgetId);

						// add default span value
						if (favoriteType == 1001) {
							// search default size 4x1
							updates.put("spanX", 4);
							updates.put("spanY", 1);
						} else {
							// others 2x2
							updates.put("spanX", 2);
							updates.put("spanY", 2);
						}

						db.update("favorites", updates, "_id=" + favoriteId,
								null);

						// Bind the widget ids
						if (favoriteType == 1000) {
							widgetManager
									.bindAppWidgetId(
											appWidgetId,
											new ComponentName(
													"com.android.alarmclock",
													"com.android.alarmclock.AnalogAppWidgetProvider"));
						} else if (favoriteType == 1002) {
							widgetManager
									.bindAppWidgetId(
											appWidgetId,
											new ComponentName(
													"com.android.camera",
													"com.android.camera.PhotoAppWidgetProvider"));
						} else if (favoriteType == 1001) {
							widgetManager.bindAppWidgetId(appWidgetId, null);
						}

					} catch (RuntimeException ex) {
						Logger.error("Launcher.LauncherProvider",
								"Problem allocating appWidgetId", ex);
					}
				}
				// An SQLException thrown outside the per-row try, for example by the query, skips
				// this call, so endTransaction rolls back all the row updates.
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				Logger.warn("Launcher.LauncherProvider",
						"Problem while allocating appWidgetIds for existing widgets",
						ex);
			} finally {
				db.endTransaction();
				if (widgetCursor != null)
					widgetCursor.close();
			}
		}
		return converted;
	}

	/**
	 * 从游标中取出一部分数据将其插入到数据库中
	 * 
	 * @param db
	 *            数据库实例
	 * @param c
	 *            游标实例
	 * @return 返回插入数据库中记录的条数
	 */
	private static int insertFavoritesFromCursor(SQLiteDatabase db, Cursor c) {
		// Each getColumnIndexOrThrow throws if the old table lacks that column, which happens
		// before anything is inserted.
		int intentIndex = c.getColumnIndexOrThrow("intent");
		int titleIndex = c.getColumnIndexOrThrow("title");
		int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
		int iconIndex = c.getColumnIndexOrThrow("icon");
		int iconPackageIndex = c
				.getColumnIndexOrThrow("iconPackage");
		int iconResourceIndex = c
				.getColumnIndexOrThrow("iconResource");
		int containerIndex = c.getColumnIndexOrThrow("container");
		int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
		int screenIndex = c.getColumnIndexOrThrow("screen");
		int cellXIndex = c.getColumnIndexOrThrow("cellX");
		int cellYIndex = c.getColumnIndexOrThrow("cellY");
		int uriIndex = c.getColumnIndexOrThrow("uri");
		int displayModeIndex = c
				.getColumnIndexOrThrow("displayMode");
		int installTimeIndex = c
				.getColumnIndexOrThrow("installTime");
		int idIndex = c.getColumnIndexOrThrow("_id");

		// All rows are read into memory first, so the cursor is fully consumed before the
		// transaction opens; each pass moves forward one row.
		ContentValues[] rows = new ContentValues[c.getCount()];
		for (int i = 0; i < rows.length; i++) {
			c.moveToNext();
			ContentValues values = new ContentValues(c.getColumnCount());
			values.put("_id", c.getLong(idIndex));
			values.put("intent", c.getString(intentIndex));
			values.put("title", c.getString(titleIndex));
			values.put("iconType", c.getInt(iconTypeIndex));
			values.put("icon", c.getBlob(iconIndex));
			values.put("iconPackage", c.getString(iconPackageIndex));
			values.put("iconResource", c.getString(iconResourceIndex));
			values.put("container", c.getInt(containerIndex));
			values.put("itemType", c.getInt(itemTypeIndex));
			values.put("appWidgetId", -1); // Not migrating
											// widgets
			values.put("screen", c.getInt(screenIndex));
			values.put("cellX", c.getInt(cellXIndex));
			values.put("cellY", c.getInt(cellYIndex));
			values.put("uri", c.getString(uriIndex));
			values.put("displayMode", c.getInt(displayModeIndex));
			values.put("installTime", c.getLong(installTimeIndex));
			rows[i] = values;
		}

		int total = 0;
		db.beginTransaction();
		try {
			for (ContentValues values : rows) {
				// The first failed insert returns 0 from inside the try, and the finally block
				// ends the transaction without marking it successful. Example: with 5 rows and the
				// third insert failing, 0 is returned and none of the rows are kept.
				if (db.insert("favorites", null, values) < 0)
					return 0;
				else
					total += 1;
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return total;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Logger.printWithLevel(Log.DEBUG, "Launcher.LauncherProvider",
				"creating new launcher database");

		// 创建应用加锁数据表
		db.execSQL("CREATE TABLE applock (_id INTEGER PRIMARY KEY AUTOINCREMENT,pkgName TEXT,className TEXT);");
		// 创建收藏数据表
		db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY,title TEXT,intent TEXT,container INTEGER,screen INTEGER,cellX INTEGER,cellY INTEGER,spanX INTEGER,spanY INTEGER,itemType INTEGER,appWidgetId INTEGER NOT NULL DEFAULT -1,isShortcut INTEGER,iconType INTEGER,iconPackage TEXT,iconResource TEXT,icon BLOB,uri TEXT,displayMode INTEGER,installTime INTEGER);");
		// 创建用户点击次数统计表
		db.execSQL("CREATE TABLE userclicks (_id INTEGER PRIMARY KEY,intent TEXT not null,package TEXT,clickTime INTEGER not null);");

		// 当这个数据库是完全建立的情况下，就删除掉所有的Host存储的所有数据，重新绑定
		if (appWidgetHost != null) {
			// Releases every widget id held by host 1024, because a fresh database has no rows
			// that refer to them; notifyChange then lets observers of the reset URI rebuild.
			appWidgetHost.deleteHost();
			context.getContentResolver().notifyChange(
					LauncherProvider.APP_WIDGET_RESET_URI, null);
		}

		// 将原版收藏夹中的数据迁移到新版本中
		convertOldFavorites(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Logger.printWithLevel(Log.DEBUG, "Launcher.LauncherProvider",
				"onUpgrade triggered");

		// Version 1 to 2: existing click rows are deleted before the NOT NULL columns are added,
		// all in one transaction. oldVersion becomes 2 only if every statement succeeds.
		if (oldVersion < 2) {
			db.beginTransaction();
			try {
				db.execSQL("DELETE FROM userclicks;");
				db.execSQL("ALTER TABLE userclicks ADD COLUMN intent TEXT NOT NULL DEFAULT '';");
				db.execSQL("ALTER TABLE userclicks ADD COLUMN package TEXT NOT NULL DEFAULT '';");
				db.setTransactionSuccessful();
				oldVersion = 2;
			} catch (SQLException e) {
				Logger.error("LAUNCHER", e.getMessage(), e);
			} finally {
				db.endTransaction();
			}
		}

		// Drop and re-create all the tables
		if (oldVersion != 2) {
			Logger.printWithLevel(Log.WARN, "Launcher.LauncherProvider",
					"Destroying all old data.");
			db.execSQL("DROP TABLE IF EXISTS favorites");
			db.execSQL("DROP TABLE IF EXISTS applock");
			db.execSQL("DROP TABLE IF EXISTS userclicks");
			onCreate(db);
		}
	}

}
