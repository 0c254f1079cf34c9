/*
 * Supplies wallpaper thumbnails to a gallery view, one for each resource id in the chooser's
 * smallIds list, with the position serving as both item and id. A recycled ImageView is reused
 * when one is given, and each thumbnail drawable is dithered.
 */
package cn.belrotor.launcher2;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.Logger;
import mobi.ralvoto.launcher.for21.R;

final class WallpaperGalleryAdapter extends BaseAdapter {
    private WallpaperChooser chooser;
    private LayoutInflater inflater;

    WallpaperGalleryAdapter(WallpaperChooser wallpaperChooser, WallpaperChooser activity) {
        this.chooser = wallpaperChooser;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return this.chooser.smallIds.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the view the parent's layout
            // params without adding it; the layout's root must be an ImageView.
            image = (ImageView) this.inflater.inflate(R.layout.wallpaper_item,
                    parent, false);
        } else {
            image = (ImageView) convertView;
        }
        int thumbRes = ((Integer) this.chooser.smallIds.get(position)).intValue();
        image.setImageResource(thumbRes);
        Drawable thumbDrawable = image.getDrawable();
        // A resource that yields no drawable is logged with its id and position, and the row is
        // still returned.
        if (thumbDrawable != null) {
            thumbDrawable.setDither(true);
        } else {
            Logger.printWithLevel(
                    Log.ERROR,
                    "LAUNCHER",
                    "Error decoding thumbnail resId=" + thumbRes
                            + " for wallpaper #" + position);
        }
        return image;
    }
}
