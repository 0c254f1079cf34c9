/*
 * Shows every activity that answers the HOME intent with CATEGORY_DEFAULT, sorted by display name,
 * and marks the package that AppUtils reports as the default home. populateAppList rebuilds the
 * rows and the two buttons on each onResume, so the screen reflects changes made elsewhere. At
 * most one of the two buttons is enabled: clearing the default when one exists, or setting one
 * when none does. clearDefault either clears the preference itself on old platforms or sends the
 * user to that package's settings page.
 */
package cn.belrotor.launcher2;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ClearPreferredLauncher extends ListActivity {
	/**
	 * One HashMap per home activity, keyed by mapKeys; cleared before each refill so repeated
	 * resumes do not stack duplicate rows.
	 */
	private List appList = new ArrayList();
	/**
	 * mapKeys and viewIds are parallel arrays: the value under key i is shown in view i, e.g.
	 * "label" in launcher_label, so both must keep the same order and length.
	 */
	private String[] mapKeys = { "icon", "label", "default", "pkgname",  "clssname"};
    private int[] viewIds = { R.id.launcher_icon, R.id.launcher_label, R.id.launcher_perferred, R.id.launcher_pkgname, R.id.launcher_clssname};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clear_preferred_launcher);
	}
	
	private void populateAppList() {
		// An empty result means no default home; it decides both the " (default)" marker and which
		// button is enabled.
		String selectPkgName = AppUtils.getDefaultHomePackage(this);
		PackageManager pm = getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_HOME);
		mainIntent.addCategory(Intent.CATEGORY_DEFAULT);

		List list = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
	    Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
	    Iterator iter = list.iterator();
	    
	    appList.clear();
        while (iter.hasNext())
        {
            ResolveInfo info = (ResolveInfo) iter.next();
            
            HashMap item = new HashMap();
            item.put("icon", info.activityInfo.applicationInfo.loadIcon(pm));
        	item.put("label", info.activityInfo.applicationInfo.loadLabel(pm).toString());
        	item.put("pkgname", info.activityInfo.applicationInfo.packageName);
        	// Matching is by package, so every activity of the default package gets the suffix;
        	// all other rows get an empty string.
        	item.put("default", info.activityInfo.applicationInfo.packageName.equals(selectPkgName) ? " (default)" : "");
        	item.put("clssname", info.activityInfo.name);
            appList.add(item);
        }

        ListAdapter adapter = new AppListAdapter(this, this, appList, mapKeys, viewIds);
        this.setListAdapter(adapter);
        
        Button clearButton = (Button)this.findViewById(R.id.clear_default);
        if( clearButton != null ) {
        	if( selectPkgName.length() > 0 ) {
        		clearButton.setEnabled(true);
        		clearButton.setOnClickListener(new ClearButtonListener(this));
        	} else {
        		clearButton.setEnabled(false);
        	}
        }
        Button defaultButton = (Button)this.findViewById(R.id.set_default);
        if( defaultButton != null )
        {
        	if( selectPkgName.length() == 0 ) {
        		defaultButton.setEnabled(true);
        		defaultButton.setOnClickListener(new HomeIntentClickListener(this));
        	} else {
        		defaultButton.setEnabled(false);
        	}
        }
	}

	/**
	 * Below API level 8 the preferred activity is cleared directly and the list refreshed; from
	 * API level 8 on, the default package's app details page is opened instead.
	 */
	public final void clearDefault(Context context) {
		// The settings path does not rebuild the list here; onResume does it when the user comes
		// back.
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ) {
		    PackageManager packageManager = context.getPackageManager();
		    String pkgName = AppUtils.getDefaultHomePackage(context);
		    if( pkgName.length() > 0 ) {
				packageManager.clearPackagePreferredActivities(pkgName);
		    }
		    
		    populateAppList();
		} else {
			String pkgName = AppUtils.getDefaultHomePackage(context);
			if( pkgName.length() > 0 ) {
				Logger.printWithLevel(Log.ERROR, "Switcher", pkgName);
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", pkgName, null));
				// A failure to start the settings screen is only printed, leaving this screen
				// open.
				try {
					context.startActivity(intent);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ProfilerHelper.onResume(this);
		populateAppList();
	}
	
}
