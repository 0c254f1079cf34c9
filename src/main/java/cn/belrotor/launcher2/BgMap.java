/*
 * Fills a static table from component to background drawable id when a BgMap is constructed, and
 * getIconResource reads that table, so a BgMap must be built before any lookup.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import mobi.ralvoto.launcher.for21.R;

import java.util.HashMap;

/**
 * Maps a ComponentName to a background drawable resource id loaded from R.array.icon_map.
 */
public final class BgMap {                      // app图标背景图map
	/**
	 * Static, so every instance shares it; building another BgMap puts the same keys again.
	 */
	private static HashMap bgMap = new HashMap();

	public BgMap(Context context) {
		TypedArray typedarray = context.getResources().obtainTypedArray(R.array.icon_map);
		int i = typedarray.length();
		if(i % 3 != 0) {               // 每项依次为包名，类名，背景图资源
		  throw new RuntimeException("BgMap: size mod 3 not equal 0");
		}
		TypedValue typedvalue = new TypedValue();
		for(int j = 0; j < i; j += 3) {
		  String packageName = typedarray.getString(j);           // 取得包名
		  String className = typedarray.getString(j + 1);		  // 取得类名
		  // The reused TypedValue is refilled for each entry, and its resourceId is what gets
		  // stored.
		  typedarray.getValue(j + 2, typedvalue);
		  bgMap.put(new ComponentName(packageName, className), Integer.valueOf(typedvalue.resourceId)); // 取得背景图资源
		}
		typedarray.recycle();
	}

	public static int getIconResource(ComponentName componentname) {
		// A component with no entry makes get return null, and unboxing that throws
		// NullPointerException.
		return ((Integer)bgMap.get(componentname)).intValue();
	}
}
