/*
 * Slides a switchbar and a taskbar, both placed in the bottom cellHeight strip, as one horizontal
 * track. A scrollX of 0 shows the switchbar, pageWidth shows the first taskbar page, and each
 * further pageWidth shows the next page. setLayers and setDimens must be called before measuring,
 * layout, drawing or touches, because those paths dereference them. During a drag scrollBy moves
 * the track; on release fling or snapToPage animate to a page boundary through the Scroller.
 * scrollX is set to the target at once, while computeScroll moves the children frame by frame.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

// This class is responsible for the scroll action,
public class TaskScroller extends ViewGroup {

	private boolean initialized;

	/**
	 * Bounds are set by setPageWidth. A value of 0 means they are not yet initialised, which
	 * onLayout checks.
	 */
	private int maxScroll;
	private int minScroll;
	private boolean gradientDrawn;

	private Scroller scroller;

	private LayoutMetrics dimens;
	private TaskbarLayout taskbar;
	private SwitchbarLayout switchbar;
	private int pageWidth;
	private int scrollX;
	private final float shadowSize;
	private LinearGradient shadowGradient;
	private final Paint shadowPaint;
	private int edgeSlack;

	// Scroll the Taskbar and
	// Switchbar for a given position:
	// scrollX.
	// Here, the op 'pageWidth' takes effect.
	private void scrollContents(int scrollX) {
		// The taskbar is offset by one page: at scrollX = pageWidth it scrolls to 0, while the
		// switchbar is pushed a page to the left.
		this.taskbar.scrollTo(scrollX - pageWidth, 0);
		this.switchbar.scrollTo(scrollX, 0);
	}

	/**
	 * Example: pageWidth 480 and 3 taskbar pages give maxScroll 1920, minScroll -480, and a drag
	 * limit of 1920 + 480 = 2400. A width of 0 keeps the old bounds.
	 */
	private void setPageWidth(int width) {
		pageWidth = width;
		if (pageWidth > 0) {
			maxScroll = (taskbar.getPageCount() + 1) * pageWidth;
			minScroll = -pageWidth;
			edgeSlack = pageWidth;
		}
	}

	private boolean isOnSwitchbar() {
		return scrollX == 0;
	}

	public final void resetScroll() {
		scrollX = pageWidth;
		scrollContents(scrollX);
	}

	public final void scrollBy(float x) {
		// Moves of 1 pixel or less are ignored. A move that would cross its limit is dropped whole
		// rather than clamped. When Launcher.switchbarHidden is set, leftward drags stop at
		// pageWidth, so the switchbar page cannot be reached.
		if (x > 1) {
			if (maxScroll >= 0 && scrollX + x <= maxScroll + edgeSlack ) {
				scrollX = (int) (scrollX + x);
			}
		} else if (x < -1) {
			if (Launcher.switchbarHidden) {
				if (scrollX + x >= pageWidth) {
					scrollX = (int) (scrollX + x);
				}
			} else {
				if (scrollX + x >= minScroll) {
					scrollX = (int) (scrollX + x);
				}
			}
		}
		scrollContents(scrollX);
	}

	public final void dispatchTouch(MotionEvent event) {
		// map touch event to our minion
		event.setLocation(event.getX(), event.getY() - getHeight()
				+ dimens.cellHeight);

		if (isOnSwitchbar()) {
			// The switchbar only records the child under the point here; the action fires later in
			// handleBottomTouch.
			switchbar.findChildAt(event.getX(), event.getY());
		} else {
			taskbar.handleTouch(event);
		}
	}

	public final void setLayers(SwitchbarLayout switchbar,
			TaskbarLayout taskbar) {
		this.switchbar = switchbar;
		this.taskbar = taskbar;
	}

	public final void setDimens(LayoutMetrics layoutMetrics) {
		dimens = layoutMetrics;
	}

	public final boolean fling(long startPress, long currentTime,
			float velocityX) {
		// Only presses released within 100 of startPress count as flings. Otherwise it returns
		// false so the caller can snap instead.
		if (currentTime - startPress < 100) {
			if (!Launcher.switchbarHidden || scrollX > pageWidth) {
				int dist = scrollX;
				// Reduces scrollX to its offset within the page, in the range (0, pageWidth].
				// Example with pageWidth 480: 1300 gives 340, so a negative velocity targets 1440
				// and a positive one targets 960. An exact 960 gives 480 and goes back a whole
				// page.
				while (dist > pageWidth) {
					dist = dist - pageWidth;
				}

				if (scrollX <= maxScroll && velocityX < 0)
					dist = dist - pageWidth;

				scroller.startScroll(scrollX, 0, -dist, 0, 500);
				invalidate();
				scrollX -= dist;
				return true;
			}
		}
		return false;
	}

	@Override
	public void computeScroll() {
		// Only the children move here; scrollX already holds the animation's end point.
		if (scroller.computeScrollOffset()) {
			scrollContents(scroller.getCurrX());
			postInvalidate();
		}
	}

	public final void snapToPage() {
		// first make sure we aren't scrolled too far
		if (clampScroll()) {
			return; // we have a scroller scrolling there, just quit.
		}

		int pageOffset = scrollX;
		while (pageOffset > pageWidth) {
			pageOffset = pageOffset - pageWidth;
		}

		// if we are more than half way between pages,
		// scroll to the next page
		if (pageOffset > pageWidth / 2) {
			pageOffset = pageOffset - pageWidth;
		}

		scroller.startScroll(scrollX, 0, -pageOffset, 0, 500);
		invalidate();
		scrollX -= pageOffset;
	}

	public final void updatePageWidth() {
		setPageWidth(getWidth());
	}

	public final void handleBottomTouch(MotionEvent event) {
		int bottomOffset = getHeight() - taskbar.getHeight();
		// Only touches at or below the top of the taskbar's height band fire an action, on
		// whichever layer is showing.
		if (event.getY() >= bottomOffset) {
			if (isOnSwitchbar()) {
				switchbar.toggleActiveChild();
			} else {
				taskbar.performSelectedAction();
			}
		}
	}

	public final boolean clampScroll() {
		boolean stopFling = false;
		// The clamp range [0, maxScroll] is narrower than the drag range [minScroll, maxScroll +
		// edgeSlack], so overscroll from a drag springs back.
		if ((scrollX) > maxScroll) {
			scroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, 500);
			invalidate();
			scrollX = maxScroll;
			stopFling = true;
		} else if (scrollX < 0) {
			scroller.startScroll(scrollX, 0, -scrollX, 0, 500);
			invalidate();
			scrollX = 0;
			stopFling = true;
		}
		return stopFling;
	}

	@Override
	public void dispatchDraw(Canvas canvas) {

		// The gradient is built on the first draw, when dimens and the view bounds are known. It
		// fades from black to transparent over shadowSize pixels down from the strip's top.
		if (!gradientDrawn) {
			gradientDrawn = true;
			if (shadowGradient == null) {
				shadowGradient = new LinearGradient(mLeft, mBottom
						- dimens.cellHeight, mLeft, mBottom
						- dimens.cellHeight + shadowSize, new int[] {
						Color.BLACK, Color.TRANSPARENT }, new float[] { 0f, 1f },
						Shader.TileMode.REPEAT);
				shadowPaint.setShader(shadowGradient);
			}
		}
		// The shadow is painted every frame before the children, so they draw over it.
		canvas.drawRect(mLeft, mBottom - dimens.cellHeight, mRight,
				mBottom - dimens.cellHeight + shadowSize,
				shadowPaint);
		super.dispatchDraw(canvas);
	}

	public final void deactivate() {
		// Both: a swipe may already have scrolled off the page that the touch went down on.
		switchbar.clearActiveChild();
		taskbar.clearSelection();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Both layers take the full width of the bottom cellHeight strip.
		final int commonT = b - dimens.cellHeight;
		final int width = r - l;
		taskbar.layout(l, commonT, r, b);

		switchbar.layout(l, commonT, r, b);
		// On the first layout only, the switchbar is scrolled out of view and scrollX starts on
		// the first taskbar page.
		if (!initialized) {
			switchbar.scrollTo(-width, 0);
			scrollX += width;
			initialized = true;
		}
		// Page bounds are set only while maxScroll is still 0. Later width changes need
		// updatePageWidth.
		if (maxScroll == 0) {
			setPageWidth(width);
		}
	}

	public TaskScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Shadow height in pixels, used by dispatchDraw.
		shadowSize = 10;
		shadowPaint = new Paint();
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Both sizes are used as exact child widths and as this view's own size, so an UNSPECIFIED
		// spec throws.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED
				|| heightSpecMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("TaskScroller cannot have UNSPECIFIED dimensions");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			final LayoutParams params = child.getLayoutParams();
			if (child instanceof TaskbarLayout) {
				// The taskbar widens by childWidth for each child beyond four; with fewer than
				// four children it is narrower than the view.
				params.width = widthSpecSize
						+ (((TaskbarLayout) child).getChildCount() - 4)
						* dimens.childWidth;
			} else {
				params.width = widthSpecSize;
			}
			// Every child is measured at exactly childHeight, whatever the height spec.
			params.height = dimens.childHeight;
			child.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}
}
