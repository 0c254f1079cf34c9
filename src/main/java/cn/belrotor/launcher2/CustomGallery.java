/*
 * Gallery whose horizontal flings are damped: velocityX is divided by 4 before Gallery sees it, so
 * 2000 px/s becomes 500.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {

	public CustomGallery(Context context, AttributeSet set) {
		super(context, set);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX/4, velocityY);
	}
}
