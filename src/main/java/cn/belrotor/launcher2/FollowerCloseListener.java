/*
 * Click listener that calls finish on its GuidedFollower, whatever view was clicked.
 */
package cn.belrotor.launcher2;

import android.view.View;

final class FollowerCloseListener implements android.view.View.OnClickListener { // 引导Follower界面点击监听

	private GuidedFollower follower;

	FollowerCloseListener(GuidedFollower guidedfollower) {
		follower = guidedfollower;
	}

	public final void onClick(View view) {
		follower.finish();
	}
}
