package cn.belrotor.launcher2;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URIs of the user clicks table.
 *
 */
final class UserClicksContract implements BaseColumns {

	/** Uri of user clicks table with notification */
	static final Uri userClicksUri = Uri.parse("content://cn.belrotor.launcher2.settings/userclicks?notify=true");

	/** Uri of user clicks table without notification */
	static final Uri userClicksUriNoNotify = Uri.parse("content://cn.belrotor.launcher2.settings/userclicks?notify=false");

}
