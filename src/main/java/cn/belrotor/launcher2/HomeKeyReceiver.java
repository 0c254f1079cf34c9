package cn.belrotor.launcher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器，收到广播时通知启动器
 */
final class HomeKeyReceiver extends BroadcastReceiver {
    private Launcher launcher;

    /**
     * @param launcher 启动器
     */
    HomeKeyReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        // Any broadcast received here closes the system dialogs, whatever its reason.
        launcher.closeSystemDialogs();
    }
}
