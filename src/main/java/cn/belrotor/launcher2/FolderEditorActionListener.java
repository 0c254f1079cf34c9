/*
 * Editor-action listener that asks the folder layout to commit its title when the input method
 * reports the done action, and reports every action as handled.
 */
package cn.belrotor.launcher2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 文件夹编辑器操作事件监听类，用于响应用户动作
 */
final class FolderEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 文件夹实例
     */
    private FolderLayout folder;

    FolderEditorActionListener(FolderLayout userFolder) {
        folder = userFolder;
    }

    /**
     * 响应编辑器的完成动作
     */
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        switch (i) {
            case EditorInfo.IME_ACTION_DONE:
                folder.commitTitle();
                break;
        }
        // Returning true for every action code, not only done, marks each editor action as
        // consumed.
        return true;
    }
}
