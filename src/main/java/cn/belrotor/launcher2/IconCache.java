/*
 * Caches one title and one bitmap icon per ComponentName, so labels and icons are loaded from the
 * PackageManager only once. The public methods that read or change the map lock on the map itself,
 * and getOrCreateEntry relies on its callers holding that lock. An icon comes first from a bundled
 * resource that BgMap maps the component to. Only when that lookup throws is the activity's own
 * icon used instead. Entries stay until they are removed, overwritten by putEntry or cleared.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import cn.belrotor.launcher2.util.DrawableUtils;
import cn.belrotor.launcher2.util.TitleShortener;

/**
 * Cache of application icons. Icons can be made from any thread.
 */
public final class IconCache {
	/**
	 * Keys are ComponentName and values are IconCacheEntry; the map is a raw type, so reads need a
	 * cast.
	 */
	private final HashMap cache = new HashMap(50);
	private final Bitmap defaultIcon;
	private final LauncherApplication app;
	private final PackageManager packageManager;
	private final TitleShortener titleShortener;
	private final BgMap iconResolver;

	public IconCache(LauncherApplication application) {
		app = application;
		packageManager = app.getPackageManager();
		titleShortener = new TitleShortener(app);
		// Shared fallback bitmap; isDefaultIcon compares against this exact instance.
		defaultIcon = DrawableUtils.toBitmap(packageManager.getDefaultActivityIcon(), app, 0);
		iconResolver = new BgMap(app);
	}

	private IconCacheEntry getOrCreateEntry(ComponentName componentName,
			ResolveInfo info) {
		// This method is not synchronized itself; every caller holds the cache lock, which makes
		// the check followed by put atomic.
		IconCacheEntry entry = (IconCacheEntry) this.cache.get(componentName);
		if (entry == null) {
			entry = new IconCacheEntry();
			cache.put(componentName, entry);

			// Add the title to the cache
			entry.title = info.loadLabel(packageManager).toString();
			if (entry.title == null) {
				entry.title = info.activityInfo.name;
			}
			Drawable drawable = null;
			// only the activity's own icon is made with the component's hash
			int hash = 0;
			// Any exception from the resource lookup, including a missing mapping, falls through
			// to the activity's own icon.
			try {
				int resID = BgMap.getIconResource(componentName);
				drawable = app.getResources().getDrawable(resID);
			} catch (Exception e) {
				// Add the icon in the cache
				drawable = info.activityInfo.loadIcon(packageManager);
				hash = componentName.hashCode();
			} finally {
				// Runs on both paths, so the bitmap is built from whichever drawable was obtained.
				entry.icon = DrawableUtils.toBitmap(drawable, app, hash);
			}
		}
		return entry;
	}

	public final Bitmap getIcon(ComponentName componentName, ResolveInfo info) {
		synchronized (cache) {
			// Null inputs give null here, unlike getIcon(Intent), which returns the default icon.
			if ((info == null) || (componentName == null)) {
				return null;
			}
			IconCacheEntry entry = getOrCreateEntry(componentName, info);
			return entry.icon;
		}
	}

	public final Bitmap getIcon(Intent intent) {
		synchronized (cache) {
			// The activity is resolved before the null checks, so an intent without an explicit
			// component still costs a resolve call but gets the default icon.
			ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
			ComponentName comp = intent.getComponent();
			if ((resolveInfo == null) || (comp == null)) {
				return this.defaultIcon;
			}
			IconCacheEntry entry = getOrCreateEntry(comp, resolveInfo);
			return entry.icon;
		}
	}

	public final String getLabel(ResolveInfo resolveInfo) {
		String title = resolveInfo.loadLabel(this.packageManager).toString();
		if (title == null) {
			title = resolveInfo.activityInfo.name;
		}
		return title;
	}

	public final void clearCache() {
		synchronized (this.cache) {
			this.cache.clear();
		}
	}

	public final void removeEntry(ComponentName componentName) {
		synchronized (this.cache) {
			this.cache.remove(componentName);
		}
	}

	public final void putEntry(ComponentName componentName, Bitmap bitmap,
			String label) {
		synchronized (this.cache) {
			IconCacheEntry entry = new IconCacheEntry();
			this.cache.put(componentName, entry);
			entry.icon = bitmap;
			entry.title = label;
			entry.shortTitle = null;
		}
	}

	public final void fillItemInfo(AppInfo appInfo,
			ResolveInfo resolveInfo) {
		synchronized (this.cache) {
			IconCacheEntry entry = getOrCreateEntry(
					appInfo.componentName, resolveInfo);
			// The short title is computed once per entry and then kept; putEntry sets it back to
			// null, so a replaced label is shortened again on the next fill.
			if (entry.shortTitle == null) {
				entry.shortTitle = titleShortener.shorten(entry.title);
			}
			appInfo.title = entry.title;
			appInfo.shortTitle = entry.shortTitle;
			appInfo.icon = entry.icon;
		}
	}

	/**
	 * Reference equality: this is true only for the very bitmap built in the constructor, not for
	 * a copy that looks the same.
	 */
	public final boolean isDefaultIcon(Bitmap bitmap) {
		return this.defaultIcon == bitmap;
	}

	public final boolean hasEntry(ComponentName comp) {
		synchronized (cache) {
			return cache.get(comp) != null;
		}
	}
}
