/*
 * Adapter that feeds a Gallery one image per resource id in the array given at construction, each
 * centered inside a view that fills the parent on a black background. The count is the array
 * length, and both the item and its id are simply the position, so callers tell images apart by
 * index.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 启动器向导图片切换适配器
 */
public final class GuideImageAdapter extends BaseAdapter {

    /**
     * 跟从者实例
     */
    private GuidedFollower follower;

    /**
     * 上下文实例
     */
    private Context context;

    /**
     * 图片数组
     */
    private int[] imageIds;

    public GuideImageAdapter(GuidedFollower gf, Context c, int[] ids) {
        follower = gf;
        context = c;
        imageIds = ids;
    }

    public final int getCount() {
        return imageIds.length;
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Any non-null convertView is cast to ImageView, so recycled views must be ones this
        // adapter created.
        if (convertView != null) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
        }
        imageView.setImageResource(imageIds[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Image, scale type, layout params and background are all reset on each call, so a
        // recycled view shows the new position just like a fresh one.
        imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        return imageView;
    }
}
