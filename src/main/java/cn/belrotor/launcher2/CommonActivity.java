/*
 * Starts intents through an app-lock check. When the "applock_switch" preference is on (its
 * default), the target package and class are taken from the intent, unwrapping the applications
 * provider's launcher whose real target sits in the data URI, and looked up in AppLockContract. A
 * match goes to LockPatternHelper.verifyAccess with request code 3; if that returns false the
 * intent starts at once, otherwise onActivityResult starts the "appIntent" extra when request 3
 * comes back RESULT_OK.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import cn.belrotor.launcher2.util.LockPatternHelper;

import java.util.List;

public class CommonActivity extends Activity{
	/**
	 * Only the row count matters, so just the id column is read.
	 */
	private static final String[] ID_PROJECTION = {
		"_id"
	    };
	
    public final void startWithAppLock(Intent appIntent) {
        SharedPreferences sp = getSharedPreferences("home_settings", MODE_PRIVATE);
        boolean isAppLockOn = sp.getBoolean("applock_switch", true);
        if (isAppLockOn) {
            // Empty defaults mean an intent without a component is looked up with empty names.
            String[] pkn = {
                "", ""
            };
            ComponentName clsName = appIntent.getComponent();
            if (clsName != null) {
                pkn[0] = clsName.getPackageName();
                pkn[1] = clsName.getClassName();
            }
            if (pkn[0].equals("com.android.providers.applications") && pkn[1].equals("com.android.providers.applications.ApplicationLauncher")) {
                Uri pkgNameData = appIntent.getData();
                List<String> segments = pkgNameData.getPathSegments();
                // Expects the path applications/<package>/<class>, e.g.
                // /applications/com.x/com.x.Main gives com.x and com.x.Main; any other shape
                // clears both names.
                if (segments.size() == 3 && segments.get(0).equals("applications")) {
                    pkn[0] = segments.get(1);
                    pkn[1] = segments.get(2);
                } else {
                    pkn[0] = "";
                    pkn[1] = "";
                }
            }
            ContentResolver cr = getContentResolver();
            boolean bFind = false;

            int selectArgsNum = pkn.length;
            String[] selectArgs = new String[selectArgsNum];
            for (int i = 0; i < selectArgsNum; i++) {
                selectArgs[i] = pkn[i];
            }

            Cursor c = cr.query(AppLockContract.CONTENT_URI, ID_PROJECTION, "pkgName=? AND className=?", selectArgs, null);
            // A null cursor counts as not locked, so the app starts normally.
            if (c != null) {
                bFind = c.getCount() > 0;
                c.close();
            }
            if (bFind) {
                LockPatternHelper lph = new LockPatternHelper(this);
                // request code 3: pattern check before launching a locked app
                if (!lph.verifyAccess(3, appIntent)) {
                    startActivity(appIntent);
                }
                return;
            }
        }

        // Reached when the lock is off or no lock row matched.
        startActivity(appIntent);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
        switch (requestCode) {
            case 3: {
                switch (resultCode) {
                    case RESULT_OK: {
                        Intent appIntent = data.getParcelableExtra("appIntent");
                        startActivity(appIntent);
                    }
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
