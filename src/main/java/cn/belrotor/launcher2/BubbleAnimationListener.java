package cn.belrotor.launcher2;

import android.view.animation.Animation;

final class BubbleAnimationListener implements Animation.AnimationListener {  // 动画执行设置

	private BubbleTextView bubbleView;

	BubbleAnimationListener(BubbleTextView view) {
		bubbleView = view;
	}

	public final void onAnimationEnd(Animation animation) {
		// Clears the jiggle and deferred bits of the state. When edit mode is on, the animation restarts so
		// it keeps looping.
		bubbleView.state = bubbleView.state & ~BubbleTextView.STATE_JIGGLE;
		bubbleView.state = bubbleView.state & ~BubbleTextView.STATE_DEFERRED;
		if (Launcher.editMode)
		  bubbleView.restartAnimation();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
