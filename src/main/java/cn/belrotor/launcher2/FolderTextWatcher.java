/*
 * Text watcher on the folder title editor that sets the folder layout's pressedZone after each
 * change, from whether the editor is empty; the before and after callbacks do nothing.
 */
package cn.belrotor.launcher2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文件夹事件监听类，用于监听文件夹标题变更事件
 */
final class FolderTextWatcher implements TextWatcher {

    /**
     * 文件夹布局实例
     */
    private FolderLayout folder;

    FolderTextWatcher(FolderLayout userFolder) {
        folder = userFolder;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j,
                                        int k) {
    }

    /**
     * 文件夹标题变更时，根据标题是否为空更新状态
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j,
                                    int k) {
        // The length comes from the layout's titleEdit field, not the charsequence argument; an
        // empty title gives -1 and any non-empty one, e.g. one character, gives 0.
        if (folder.titleEdit.length() == 0) {
            folder.pressedZone = -1;
        } else {
            folder.pressedZone = 0;
        }
    }
}
