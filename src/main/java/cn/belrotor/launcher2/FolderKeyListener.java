/*
 * Key listener that commits the folder layout's title when the Enter key is released and lets all
 * other key events pass through.
 */
package cn.belrotor.launcher2;

import android.view.KeyEvent;
import android.view.View;

/**
 * 文件夹键盘监听
 */
final class FolderKeyListener implements View.OnKeyListener {

    /**
     * 文件夹实例
     */
    private FolderLayout folder;

    FolderKeyListener(FolderLayout userFolder) {
        folder = userFolder;
    }

    /**
     * 重写该函数，用于监听回车键抬起事件
     */
    public final boolean onKey(View view, int i, KeyEvent keyevent) {
        // Acting only on ACTION_UP makes one Enter press commit once, not on both its down and up
        // events.
        if (i == KeyEvent.KEYCODE_ENTER
                && keyevent.getAction() == KeyEvent.ACTION_UP) {
            folder.commitTitle();
            return true;
        } else {
            return false;
        }
    }
}
