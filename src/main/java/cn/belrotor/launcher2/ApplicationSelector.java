/*
 * Lets the user choose which launchable apps are locked and switch app locking on or off. onCreate
 * reads the locked package names from the AppLockContract provider, builds one row for each
 * launcher activity of every other package, and builds a parallel list of checked flags; both
 * lists go to AppAdapter. onStop rewrites the provider from those flags. onActivityResult handles
 * request code 81, enabling the list and storing the switch state under "applock_switch" in the
 * "home_settings" preferences.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ralvoto.launcher.for21.R;

public class ApplicationSelector extends Activity {
	private ContentResolver resolver;
	/**
	 * Holds one Boolean for each entry of items, at the same index; onStop relies on the two lists
	 * keeping the same length and order.
	 */
	ArrayList checkedStates;
	private ArrayList items;
	Activity activity;
	ListView appList;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    SharedPreferences pref = getSharedPreferences("home_settings", Context.MODE_PRIVATE);
	    AppLockToggle toggle = (AppLockToggle) findViewById(R.id.applock_switch);
	    // Only a successful result for request 81 turns locking on; any other result, including
	    // one for a different request code, stores the switch as off.
	    if (81 == requestCode && RESULT_OK == resultCode) {
    		appList.setEnabled(true);
    		// getChildCount counts only the rows currently laid out, so checkboxes of rows not on
    		// screen are not enabled by this loop.
    		int cnt = appList.getChildCount();
    		ViewGroup parent;
    		CheckBox item;
    		for (int i = 0; i < cnt; i++) {
       			parent = (ViewGroup) appList.getChildAt(i);
       			item = (CheckBox)parent.findViewById(R.id.app_checkbox);
	    		if (item != null) {
	    			item.setEnabled(true);
	    		}
       		}
    		pref.edit().putBoolean("applock_switch", true).commit();
    		toggle.setChecked(true);
    	} else {
    		pref.edit().putBoolean("applock_switch", false).commit();
    		toggle.setChecked(false);
	    }
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_selector);
        resolver = getContentResolver();
        appList = (ListView) findViewById(R.id.appListView);
        Intent intent = getIntent();
        // When the "Enabled" extra is absent it defaults to false, and the list starts disabled.
        if (intent.getBooleanExtra("Enabled", false)) {
        	appList.setEnabled(true);
        } else {
        	appList.setEnabled(false);
        }
        checkedStates = new ArrayList();
        items = new ArrayList();
        activity = this;
        
		Cursor cursor = resolver.query(AppLockContract.CONTENT_URI, null, null, null, null);
        ArrayList<String> lockedItems = new ArrayList<String>();
        // Apps are matched by package name alone, so every launcher activity of a locked package
        // starts checked.
        if(cursor != null) {
        	int pkgIndex = cursor.getColumnIndex("pkgName");
            while(cursor.moveToNext()) {
            	lockedItems.add(cursor.getString(pkgIndex));
            }
            cursor.close();    
        }
        List<ResolveInfo> apps = AppUtils.getLauncherActivities(this, true); 
        String ownPkg = getPackageName();
        for (int i=0; i < apps.size(); ++i) {
        	ResolveInfo info = apps.get(i);
        	// The launcher's own package is left out, so it never appears as a lockable app.
        	if (!ownPkg.equals(info.activityInfo.packageName)){
            	Map item = new HashMap();     	
            	item.put("ResolveInfo", info);
            	items.add(item);  // Add to list
            	if(lockedItems.contains(info.activityInfo.packageName)){
            		checkedStates.add(true);
            	}else{
            		checkedStates.add(false);
            	}
            }
        }  	

        AppAdapter adapter = new AppAdapter(this, items, checkedStates);
        appList.setAdapter(adapter);
        appList.setOnItemClickListener(new AppCheckToggleListener(this));
        SharedPreferences pref = getSharedPreferences("home_settings", Context.MODE_PRIVATE);
        AppLockToggle toggle = (AppLockToggle) findViewById(R.id.applock_switch);
        // A disabled list forces the switch off, whatever value is stored in the preferences.
        if (!appList.isEnabled()) {
        	toggle.setChecked(false);
        } else {
        	toggle.setChecked(pref.getBoolean("applock_switch", false));
        }
        toggle.setOnClickListener(new AppLockClickListener(this, toggle, pref));
    }
	
	@Override
	    public void onPause() {
	        super.onPause();
	        ProfilerHelper.onPause(this);
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        ProfilerHelper.onResume(this);
	    }
	
	@Override
    public void onStop() {
        super.onStop();
     // Create content values
        ContentValues values = new ContentValues();
        
        //clear the old checked info
        resolver.delete(AppLockContract.CONTENT_URI, null,null);

        // Because every row was deleted just before, the provider ends up holding exactly the
        // checked apps, one row each with package and activity class.
        for(int i=0; i < items.size(); i++) {
        	if((Boolean)checkedStates.get(i)) {
        		ResolveInfo info = (ResolveInfo) ((Map)items.get(i)).get("ResolveInfo");
        		// Set values
        		values.clear();
        		values.put("pkgName", info.activityInfo.packageName);
        		values.put("className", info.activityInfo.name);   
        		resolver.insert(AppLockContract.CONTENT_URI, values);
        	}
        }
    }
}
