package cn.belrotor.launcher2;

import android.view.animation.Animation;

final class BubbleAnimationListener implements Animation.AnimationListener {  // 动画执行设置

	private BubbleTextView bubbleView;

	BubbleAnimationListener(BubbleTextView view) {
		bubbleView = view;
	}

	public final void onAnimationEnd(Animation animation) {
		// Clears bits 0x10 and 0x40 of the state. When edit mode is on, the animation restarts so
		// it keeps looping.
		bubbleView.state = bubbleView.state & -17;
		bubbleView.state = bubbleView.state & -65;
		if (Launcher.editMode)
		  bubbleView.restartAnimation();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
