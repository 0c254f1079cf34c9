/*
 * ImageView that refuses touches in a zone set by the ignoreZone attribute, letting them pass to
 * its parent; zero or an absent attribute handles every touch normally.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import mobi.ralvoto.launcher.for21.R;

public class ClippedImageView extends ImageView{
	
	private final int clipWidth;

	public ClippedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClippedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.clippedImageViewAttrs, defStyle, 0);
		this.clipWidth = a.getDimensionPixelSize(R.styleable.ClippedImageView_ignoreZone, 0);
		a.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touches outside the clipped part are not handled
		if (0 != this.clipWidth) {
			// A positive width keeps a strip at the left, a negative one keeps a strip at the
			// right edge: width 200 and clipWidth -40 reject x below 160.
			if ( this.clipWidth > 0 && event.getX() >= this.clipWidth ) {
				return false;
			} else if ( this.clipWidth < 0 && event.getX() < this.clipWidth + this.getWidth() ) {
				return false;
			}
		}
		
		return super.onTouchEvent(event);
	}

}
