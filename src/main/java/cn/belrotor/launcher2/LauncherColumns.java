/*
 * Column-name interface adding nothing beyond BaseColumns' _ID and _COUNT.
 */
package cn.belrotor.launcher2;

import android.provider.BaseColumns;

interface LauncherColumns extends BaseColumns {
}
