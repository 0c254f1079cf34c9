package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;

import mobi.ralvoto.launcher.for21.R;

/**
 * The task screen (R.id.taskScreen): a snapshot of the desktop (R.id.desktopSnapShot) raised over the
 * task scroller, whose bottom strip pages from the switch bar to the task bar. It drives the
 * scroller with its touches; a touch on the snapshot lowers it and hides the screen.
 */
public class TaskView extends FrameLayout {
	/**
	 * Used both for the snapshot slide and as the delay before tasks load, so loading starts as
	 * the slide ends.
	 */
	private static final int ANIMATION_DURATION = 300;

	TaskbarLayout taskbar;
	Launcher host;
	SwitchbarLayout switchbar;

	private TaskScroller taskScroller;
	private ImageView snapshot;
	private LayoutMetrics metrics;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private long downTime;
	private float downX;
	private float lastX;
	private boolean moved;

	public TaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		host = (Launcher) context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		taskScroller = (TaskScroller) findViewById(R.id.taskScroller);
		switchbar = (SwitchbarLayout) findViewById(R.id.Switchbar);
		taskbar = (TaskbarLayout) findViewById(R.id.taskbar);
		snapshot = (ImageView) findViewById(R.id.desktopSnapShot);
		taskScroller.setLayers(switchbar, taskbar);
	}

	/**
	 * Shows the screen over the desktop: the snapshot is raised by the strip's height, the switches
	 * show the device's state, and a timer loads the tasks once the snapshot is up.
	 */
	final void show(Bitmap desktop, LayoutMetrics layoutMetrics) {
		metrics = layoutMetrics;
		taskScroller.setDimens(metrics);
		taskScroller.resetScroll();
		snapshot.setImageBitmap(desktop);
		switchbar.refreshChildren();
		BubbleTextView.setItemAction(ItemAction.CLOSE);
		setVisibility(VISIBLE);
		// Raised by one cell height, the height of the strip that touches below getHeight() -
		// cellHeight reach; with cellHeight 120 it slides from 0 to -120.
		snapshot.startAnimation(slide(0, -metrics.cellHeight));

		Timer timer = new Timer();
		timer.schedule(new HandlerTimerTask(this, new TaskViewHandler(this, timer)), ANIMATION_DURATION);
	}

	/** Lowers the snapshot; TaskViewAnimationListener hides the screen when it is down. */
	final void hide() {
		// metrics is set in show, so hide and the touch handling expect show to have run first.
		Animation animation = slide(-metrics.cellHeight, 0);
		animation.setAnimationListener(new TaskViewAnimationListener(this));
		snapshot.startAnimation(animation);
	}

	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setDuration(ANIMATION_DURATION);
		animation.setFillAfter(true);
		return animation;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// the task bar's page count changes when the tasks are loaded
		taskScroller.updatePageWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every touch is taken here, so the children never get one directly; the strip gets them
		// through taskScroller.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a tracker no gesture is running (its down landed on the snapshot, or it has
		// ended), so the rest of it is consumed and ignored.
		if (event.getAction() != MotionEvent.ACTION_DOWN && velocityTracker == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down above the bottom strip lands on the snapshot and closes the screen.
			if (event.getY() < getHeight() - metrics.cellHeight) {
				hide();
				return true;
			}
			downTime = event.getEventTime();
			downX = lastX = event.getX();
			moved = false;
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			// The scroller gets a copy, recycled right after, not the original event.
			MotionEvent stripEvent = MotionEvent.obtain(event);
			taskScroller.dispatchTouch(stripEvent);
			stripEvent.recycle();
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(event);
			taskScroller.scrollBy(lastX - event.getX());
			lastX = event.getX();
			if (!moved && Math.abs(event.getX() - downX) > touchSlop) {
				// a swipe pages the strip and acts on nothing
				moved = true;
				taskScroller.deactivate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.addMovement(event);
			// 1000 gives the velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			// A tap, or a swipe that fling does not take, snaps to a page.
			if (!moved || !taskScroller.fling(downTime, event.getEventTime(), velocityTracker.getXVelocity())) {
				taskScroller.snapToPage();
			}
			// Only an up reaches handleBottomTouch; a cancel just settles the scroll.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				taskScroller.handleBottomTouch(event);
			}
			taskScroller.deactivate();
			// Clearing the tracker makes later events of this gesture be ignored until the next
			// down.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
