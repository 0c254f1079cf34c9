/*
 * Builds the four wrapper intents (dial, sms, contacts, website) that carry a target intent, a
 * name and an icon as shortcut extras. Each wrapper is created on its first request and cached in
 * a static field. Later calls only rewrite the name from the current resources, so a changed
 * string is picked up while the icon and target stay as first built. Callers share the cached
 * instance; ShortcutRegistry reads these extras both to build its items and to refresh their
 * titles.
 */
package cn.belrotor.launcher2.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Contacts;

import mobi.ralvoto.launcher.for21.R;

/**
 * ShortcutIntents
 * create the intent of the shortcut
 */

public final class ShortcutIntents {
    private static Intent dialShortcut =null;
    private static Intent smsShortcut = null;
    private static Intent contactsShortcut = null;
    private static Intent websiteShortcut = null;

    /** The shortcut names, in the order dial, sms, contacts, website. */
    private static String[] shortcutNames(Resources resouces) {
        // The getters index this array by position, 0 through 3, so this order must stay the same.
        return new String[] {resouces.getString(R.string.dial), resouces.getString(R.string.sms),
                resouces.getString(R.string.contacts), resouces.getString(R.string.browser)};
    }
    
    /**
    * create the launcher intent of dial
    */
    
    public static  Intent getDialShortcut(Context context){
    	// The names are looked up on every call, even when the cached wrapper is reused, so the
    	// name extra always follows the current resources.
    	final  Resources resouces = context.getResources();
    	String []names = shortcutNames(resouces);
    	
    	if(dialShortcut == null ){
			 // ACTION_DIAL with an empty tel: URI opens the dialer without a number.
			 final Intent shortcutIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
			 dialShortcut = new Intent();
			 dialShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			 dialShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[0]);
			 // The icon bitmap is decoded only once per process and then shared through the cached
			 // wrapper.
			 final Bitmap icon = BitmapFactory.decodeResource(resouces,R.drawable.ic_com_android_contacts_smartdialeractivity);
			 dialShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
    	}else{
    		dialShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[0]);
    	}
     	
    	return dialShortcut;
    }
      
    /**
     * create the launcher intent of sms
     */
    public final static Intent getSmsShortcut(Context context){
    	 final Resources resouces = context.getResources();
     	String []names = shortcutNames(resouces);
     	if(smsShortcut == null ){
     		 // Targets the messaging app by MIME type instead of data or component.
     		 // ShortcutRegistry.matchesIntent ignores the DEFAULT category when matching it.
     		 final Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
    		 shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
    		 shortcutIntent.setType("vnd.android-dir/mms-sms");
    		 smsShortcut = new Intent();
    		 smsShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    		 smsShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[1]);
    		 final  Bitmap icon = BitmapFactory.decodeResource(resouces,R.drawable.ic_com_android_mms_ui_conversationlist);
    		 smsShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
     	}else{
     		smsShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[1]);
     	}
    	
    	return smsShortcut;
    }
    
    public final static Intent getContactsShortcut(Context context){
    	final Resources resouces = context.getResources();
    	String []names = shortcutNames(resouces);
    	if(contactsShortcut == null ){
    		 Intent shortcutIntent = new Intent();
    		 shortcutIntent.setAction(Intent.ACTION_VIEW);
    		 // Uses the legacy Contacts.People content URI as the data of a VIEW intent.
    		 shortcutIntent.setData(Contacts.People.CONTENT_URI);
    		 contactsShortcut = new Intent();
    		 contactsShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    		 contactsShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[2]);
    		 final  Bitmap icon = BitmapFactory.decodeResource(resouces,R.drawable.ic_com_android_contacts_dialtactscontactsentryactivity);
    		 contactsShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
    	}else{
    		contactsShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[2]);
    	}
    	
    	return contactsShortcut;
    }
    
    public final  static Intent getWebsiteShortcut(Context context){
    	final Resources resouces = context.getResources();
     	String []names = shortcutNames(resouces);
     	if(websiteShortcut == null ){
    		// Opens a fixed web address with ACTION_VIEW; matchesIntent matches it by action and
    		// data.
    		final Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
    		websiteShortcut = new Intent();
    		websiteShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    		websiteShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[3]);
    		final Bitmap icon = BitmapFactory.decodeResource(resouces,R.drawable.ic_com_android_browser_browseractivity);
    		websiteShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
    		
    	}else{
    		websiteShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[3]);
    	}
    	return websiteShortcut;
    }
}
