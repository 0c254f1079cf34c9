/*
 * Lets the user pick a bundled wallpaper. A Gallery shows thumbnails, each selection starts a
 * WallpaperLoadTask for that position, and the Set button applies the full-size drawable at the
 * same position through WallpaperManager. smallIds and fullIds are parallel lists indexed by
 * gallery position. loadTask tracks the decode in flight, so a new selection or onDestroy can stop
 * it.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.Logger;
import mobi.ralvoto.launcher.for21.R;

import java.io.IOException;
import java.util.ArrayList;

public class WallpaperChooser extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {   // 壁纸选择器

	ImageView preview;
	Bitmap selectedBitmap;
	WallpaperLoadTask loadTask;
	ArrayList smallIds;
	ArrayList fullIds;
	private Gallery gallery;
	private boolean wallpaperPending;

	/**
	 * A name is kept only when both it and its _small variant exist as drawables (getIdentifier
	 * returns 0 otherwise), which keeps the two lists the same length and aligned.
	 */
	private void loadThumbnailIds(Resources res, String packageName, int arrayId) {
		for (String wallpaperName : res.getStringArray(arrayId)) {
			int fullId = res.getIdentifier(wallpaperName, "drawable", packageName);
			if(fullId==0)
				continue;
			int smallId = res.getIdentifier(wallpaperName+"_small", "drawable", packageName);
			if(smallId==0)
				continue;
			smallIds.add(smallId);
			fullIds.add(fullId);
		}
	}

	/**
	 * Clearing loadTask makes onDestroy and onItemSelected skip stopping a task.
	 */
	static void onWallpaperLoaded(WallpaperChooser chooser) {
		chooser.loadTask = null;
	}

	public void onClick(View view) {
		int position = gallery.getSelectedItemPosition();
		// wallpaperPending blocks repeated taps; it stays true after an IOException, so taps do
		// nothing until onResume clears it.
		if (!wallpaperPending) {
			wallpaperPending = true;
			try {
				((WallpaperManager)getSystemService(Context.WALLPAPER_SERVICE)).setResource((Integer)fullIds.get(position));
				setResult(RESULT_OK);
				finish();
			}
			catch (IOException exception) {
				Logger.printWithLevel(Log.ERROR, "LAUNCHER", "Failed to set wallpaper: " + exception);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		smallIds = new ArrayList(24);
		fullIds = new ArrayList(24);
		Resources res = getResources();
		// getIdentifier looks up the drawable names in the package that owns the wallpapers array.
		String packageName = res.getResourcePackageName(R.array.wallpapers);
		// The wallpapers entries are loaded before the extra_wallpapers entries, and that order is
		// the gallery order.
		loadThumbnailIds(res, packageName, R.array.wallpapers);
		loadThumbnailIds(res, packageName, R.array.extra_wallpapers);

		setContentView(R.layout.wallpaper_chooser);
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new WallpaperGalleryAdapter(this, this));
		gallery.setOnItemSelectedListener(this);
		// With fling callbacks off, onItemSelected and its load start only once the gallery
		// settles.
		gallery.setCallbackDuringFling(false);
		findViewById(R.id.set).setOnClickListener(this);
		preview = (ImageView)findViewById(R.id.wallpaper);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// An unfinished earlier load is told to stop decoding before a new task takes this
		// position.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelDecoding();
		}
		loadTask = (WallpaperLoadTask)(new WallpaperLoadTask(this)).execute(position);
	}

	public void onNothingSelected(AdapterView adapterview) {
	}

	protected void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		ProfilerHelper.onResume(this);
		wallpaperPending = false;
	}
}
