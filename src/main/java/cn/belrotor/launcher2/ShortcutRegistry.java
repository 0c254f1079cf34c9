/*
 * Keeps two process-wide caches for the launcher. The first is a list of four built-in shortcut
 * AppInfo items (dial, contacts, website, sms), built from the wrapper intents of ShortcutIntents.
 * It is filled on the first getShortcuts call, and later calls only re-read the titles. The second
 * is a list of default ComponentNames read once from a resource array. refreshShortcuts uses
 * matchesIntent to find which cached item belongs to which wrapper intent.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.Date;

final class ShortcutRegistry {
    /**
     * Shared list returned by getShortcuts; it is empty until the first call and then holds four
     * items.
     */
    private static ArrayList shortcuts = new ArrayList();
    /**
     * Filled once by getDefaultApps from the resource array; it stays empty, and is read again,
     * while that array yields no entries.
     */
    private static ArrayList defaultApps = new ArrayList();
    
    /**
     * Returns the cached list itself, not a copy, so changes a caller makes to it last for the
     * process. Only titles are updated on later calls; icons and target intents keep their first
     * values.
     */
    static ArrayList getShortcuts(Context aContext) {
        if (shortcuts.size() > 0) {
            refreshShortcuts(aContext);
        } else {
            // Every built-in entry gets id -1L, the current time as addTime, itemType 1 and weight
            // 50. The items are added in the order dial, contacts, website, sms.
            AppInfo aItem = new AppInfo();
            aItem.id = -1L;
            aItem.addTime = new Date().getTime();
            aItem.isVisible = true;
            aItem.itemType = 1;
    
            aItem.weight = 50;
            Intent mitem = cn.belrotor.launcher2.util.ShortcutIntents.getDialShortcut(aContext);
            // The icon, launch intent and title come from the extras of the wrapper intent that
            // ShortcutIntents builds and caches.
            aItem.icon = (Bitmap) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            aItem.intent = (Intent) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            aItem.title = mitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            shortcuts.add(aItem);
    
            aItem = new AppInfo();
            aItem.id = -1L;
            aItem.addTime = new Date().getTime();
            aItem.isVisible = true;
            aItem.itemType = 1;
            aItem.weight = 50;
            mitem = cn.belrotor.launcher2.util.ShortcutIntents.getContactsShortcut(aContext);
            aItem.icon = (Bitmap) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            aItem.intent = (Intent) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            aItem.title = mitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            shortcuts.add(aItem);
    
            aItem = new AppInfo();
            aItem.id = -1L;
            aItem.addTime = new Date().getTime();
            aItem.isVisible = true;
            aItem.itemType = 1;
            aItem.weight = 50;
            mitem = cn.belrotor.launcher2.util.ShortcutIntents.getWebsiteShortcut(aContext);
            aItem.icon = (Bitmap) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            aItem.intent = (Intent) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            aItem.title = mitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            shortcuts.add(aItem);
    
            aItem = new AppInfo();
            aItem.id = -1L;
            aItem.addTime = new Date().getTime();
            aItem.isVisible = true;
            aItem.itemType = 1;
            aItem.weight = 50;
            mitem = cn.belrotor.launcher2.util.ShortcutIntents.getSmsShortcut(aContext);
            aItem.icon = (Bitmap) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            aItem.intent = (Intent) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            aItem.title = mitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            shortcuts.add(aItem);
        }
        
        return shortcuts;
    }
    
    /**
     * Compares two intents; only the parts set in the first intent are checked.
     * 
     * @param defaultIntent original Intent;
     * @param otherIntent the Intent that is compared with the original Intent;
     * @return if the two Intent match,return true;if not return false;
     */
    public static boolean matchesIntent(Intent defaultIntent, Intent otherIntent) {

        // Compares action, data, type and component only; extras and categories are ignored. For
        // example, a default with action VIEW and a data URI matches any intent with the same
        // action and URI, whatever its type. defaultIntent must be non-null. otherIntent is
        // dereferenced as soon as defaultIntent has any of the four fields set; if none is set,
        // the result is true.
        if (defaultIntent.getAction() != null) {
            if (otherIntent.getAction() == null)
                return false;
            if (!defaultIntent.getAction().equals(otherIntent.getAction()))
                return false;
        }

        if (defaultIntent.getData() != null) {
            if (otherIntent.getData() == null)
                return false;
            if (!defaultIntent.getData().equals(otherIntent.getData()))
                return false;
        }

        if (defaultIntent.getType() != null) {
            if (otherIntent.getType() == null)
                return false;
            if (!defaultIntent.getType().equals(otherIntent.getType()))
                return false;
        }

        if (defaultIntent.getComponent() != null) {
            if (otherIntent.getComponent() == null)
                return false;
            if (!defaultIntent.getComponent().equals(otherIntent.getComponent()))
                return false;
        }

        return true;
    }
    
    /**
     * get default application collection
     * 
     * @return  application collection
     */
    public static  ArrayList getDefaultApps(Context context) {

        if (defaultApps.size() <= 0) {
            // The array is read as triples. Only the first two strings of each triple are used, as
            // package and class; the third is skipped.
            TypedArray sysDefaultApps = context.getResources().obtainTypedArray(R.array.hotseats);
            int size = sysDefaultApps.length();
            // if config correct, should be mod 3.
            if (size % 3 != 0) {
                throw new RuntimeException("getSysDefaultApps: size mod 3 not equal 0");
            }
            // read at most four entries of three items each
            if (size >= 4 * 3) {
                size = 4 * 3;
            }
            for (int i = 0; i < size; i += 3) {
                String pkg = sysDefaultApps.getString(i);
                String act = sysDefaultApps.getString(i + 1);
                defaultApps.add(new ComponentName(pkg, act));
            }
            // The TypedArray is recycled only after every getString call, because it must not be
            // used after recycling.
            sysDefaultApps.recycle();
        } 
        
        return defaultApps;
        
    }
    
    /**
     * Each ShortcutIntents getter rewrites the cached wrapper's name from the current resources.
     * Each cached item is then matched against each wrapper's inner intent and takes that
     * wrapper's name. The four checks are independent, so if more than one matched, the last match
     * would set the title.
     */
    private static void refreshShortcuts(Context aContext) {
        Intent mitem = cn.belrotor.launcher2.util.ShortcutIntents.getDialShortcut(aContext);
        Intent sitem = cn.belrotor.launcher2.util.ShortcutIntents.getSmsShortcut(aContext);
        Intent citem = cn.belrotor.launcher2.util.ShortcutIntents.getContactsShortcut(aContext);
        Intent witem = cn.belrotor.launcher2.util.ShortcutIntents.getWebsiteShortcut(aContext);
        
        for (int i = 0; i < shortcuts.size(); i ++) {
            AppInfo aItem = (AppInfo) shortcuts.get(i);
            if (matchesIntent((Intent) mitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT), aItem.intent)) {
                aItem.title = mitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            }    
            
            if (matchesIntent((Intent) sitem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT), aItem.intent)) {
                aItem.title = sitem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            }
            
            if (matchesIntent((Intent) citem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT), aItem.intent)) {
                aItem.title = citem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            }
            
            if (matchesIntent((Intent) witem.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT), aItem.intent)) {
                aItem.title = witem.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            }
        }
    }
}
