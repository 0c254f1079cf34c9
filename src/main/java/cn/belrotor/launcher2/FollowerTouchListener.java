/*
 * Gives touch feedback: a press starts the show alpha animation on the touched view, and a release
 * starts the hide animation set to repeat once. Returning false leaves the event unconsumed, so
 * the view's own click handling still runs.
 */
package cn.belrotor.launcher2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

final class FollowerTouchListener implements android.view.View.OnTouchListener {   // 引导Follower界面触摸监听

	private GuidedFollower follower;
	private final AlphaAnimation showAnimation;
	private final AlphaAnimation hideAnimation;

	FollowerTouchListener(GuidedFollower guidedfollower, AlphaAnimation showAnimation, AlphaAnimation hideAnimation) {
		follower = guidedfollower;
		this.showAnimation = showAnimation;
		this.hideAnimation = hideAnimation;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch(motionevent.getAction()) {
		    case MotionEvent.ACTION_DOWN:
			view.startAnimation(showAnimation);
			break;
		    case MotionEvent.ACTION_UP:
			hideAnimation.setRepeatCount(1);
			view.startAnimation(hideAnimation);
			break;
		}
		return false;
	}
}
