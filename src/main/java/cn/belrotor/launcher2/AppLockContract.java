package cn.belrotor.launcher2;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI of the app lock table (columns _id, pkgName, className): apps that ask for the
 * pattern or password before they start.
 */
final class AppLockContract implements BaseColumns {

	/** Uri of the app lock table */
	static final Uri CONTENT_URI = Uri.parse("content://cn.belrotor.launcher2.settings/applock");

}
