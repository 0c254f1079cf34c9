/*
 * Folder item that holds up to 12 shortcuts laid out on a grid four columns wide, with a dirty
 * flag for unsaved positions and a flags word holding opened and locked bits. Adding or removing a
 * shortcut updates its container, invalidates the preview renderer and notifies the launcher.
 * arrangeItems and sortItems reorder the contents, and saveIfDirty writes every item back to the
 * database only when something changed. The launcher reference is static, so it holds the context
 * of whichever folder was constructed last and is shared by all folders.
 */
package cn.belrotor.launcher2;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用户文件夹，存放快捷方式图标
 */
class UserFolder extends ItemInfo {
    private static Launcher launcher;
    /**
     * 排序用的临时列表
     */
    private static final ArrayList scratchList = new ArrayList();
    /**
     * 用户文件夹标志，用于记录操作
     */
    private int flags;
    /**
     * Holds ShortcutInfo objects; sortItems keeps their index order in step with their grid
     * position.
     */
    private ArrayList items;
    /**
     * 文件夹图标
     */

    private Bitmap icon;

    /**
     * 文件夹预览渲染器
     */
    private FolderIconRenderer iconRenderer;

    /**
     * Folder constructor.
     *
     * @param context Launcher context
     */
    UserFolder(Context context) {
        dirty = false;
        items = new ArrayList();
        itemType = 2;
        iconRenderer = new FolderIconRenderer(context, this);
        // The context must be a Launcher, or this cast throws ClassCastException.
        launcher = (Launcher) context;
        weight = 50;
        customizable = true;
    }

    /**
     * 文件夹空间构造函数
     *
     * @param context 启动器上下文
     * @param title   文件夹标题
     * @param list    已有文件夹列表
     */
    UserFolder(Context context, String title, ArrayList list) {
        dirty = false;
        items = new ArrayList();
        itemType = 2;
        this.title = title;
        // The folder's own id is stored in container and is the lowest value not already used by a
        // folder in the given list.
        container = findFreeId(list);
        iconRenderer = new FolderIconRenderer(context, this);
        launcher = (Launcher) context;
        weight = 50;
        customizable = true;
    }

    /**
     * 用于判断ID可用性
     *
     * @param arrayList 文件夹列表
     * @return 可行ID
     */
    private static int findFreeId(ArrayList arrayList) {
        // Scans ids 0 to 179 and returns the first one that no folder in the list has as its
        // container, e.g. containers 0, 1 and 3 give 2; if all 180 are taken it returns 0. Every
        // element must be a UserFolder, or the cast throws.
        int size = arrayList.size();
        for (int id = 0; id < 180; id++) {
            boolean isFree = true;
            for (int j = 0; j < size && isFree; j++) {
                UserFolder folder = (UserFolder) arrayList.get(j);
                if (folder.container == id) {
                    isFree = false;
                }
            }
            if (isFree) {
                return id;
            }
        }
        return 0;
    }

    /**
     * 创建用户文件夹
     *
     * @param launcher      启动器
     * @param shortcutInfo  快捷信息
     * @param defaultTitle  默认文件夹标题
     * @return 用户文件夹
     */
    public static UserFolder createFolder(Launcher launcher, ShortcutInfo shortcutInfo, String defaultTitle) {
        LauncherModel launcherModel = launcher.getModel();
        AppContextMenuInfo appContextMenuInfo = new AppContextMenuInfo();
        appContextMenuInfo.screen = shortcutInfo.screen;
        appContextMenuInfo.cellX = shortcutInfo.cellX;
        appContextMenuInfo.cellY = shortcutInfo.cellY;
        // The model creates the folder at the shortcut's screen and cell, and the shortcut then
        // becomes the folder's first item.
        UserFolder folder = launcherModel.addFolder(launcher, defaultTitle, appContextMenuInfo);
        folder.addItemAtEnd(shortcutInfo);
        return folder;
    }

    @Override
    public final double averageValue(Context context) {
        double d = 0.0;
        ShortcutInfo shortcutInfo;
        // Sums each shortcut's averageValue and divides by the count; the assert only runs when
        // assertions are enabled, so with them off an empty folder gives 0.0 / 0, which is NaN.
        for (Iterator it = items.iterator(); it.hasNext(); d += shortcutInfo.averageValue(context))
            shortcutInfo = (ShortcutInfo) it.next();

        assert items.size() > 0;
        return d / items.size();
    }

    /**
     * 将自身数据以key-value建入库
     */
    @Override
    final void fillContentValues(ContentValues values) {
        super.fillContentValues(values);
        // The title is stored as its string form, or as null when no title is set.
        values.put("title", title != null ? title.toString()
                : null);
    }

    /**
     * 图标排列操作
     *
     * @param sorter 图标排列接口
     */
    public final void arrangeItems(AppListCallback sorter) {
        // 清空旧数据
        scratchList.clear();
        // 把文件夹内所有的图标项复制到临时列表中
        for (int i = 0; i < items.size(); i++) {
            // Every item must also be a SortableItem, or this cast throws.
            scratchList.add((SortableItem) items.get(i));
        }
        // 重新排列该图标列表
        sorter.sort(scratchList);
        // For each sorted entry, finds the item equal to it and sets its cell from the sorted
        // index, column i & 3 and row i >> 2; e.g. index 6 goes to column 2, row 1.
        for (int i = 0; i < scratchList.size(); i++) {
            SortableItem sortableItem = (SortableItem) scratchList.get(i);
            int j = 0;
            do {
                if (j >= items.size())
                    break;
                ShortcutInfo shortcutInfo = (ShortcutInfo) items.get(j);
                if (sortableItem.equals(shortcutInfo)) {
                    shortcutInfo.cellX = i & 3;
                    shortcutInfo.cellY = i >> 2;
                    // The folder is marked dirty only when an item's sorted index differs from its
                    // index in items.
                    if (i != j) {
                        dirty = true;
                    }
                    break;
                }
                j++;
            } while (true);
        }

        // Positions are written only if something moved, using the shared static launcher as
        // context.
        saveIfDirty(launcher);
    }

    /**
     * 添加图标项
     *
     * @return 是否添加成功
     */
    @SuppressWarnings("unchecked")
    public final boolean addItem(ShortcutInfo shortcutInfo) {
        if (!isFull()) {
            // Unlike addItemAtEnd, this keeps the shortcut's existing cellX and cellY, so the
            // caller chooses its position.
            shortcutInfo.screen = 0;
            shortcutInfo.container = container;
            items.add(shortcutInfo);
            iconRenderer.invalidate();
            launcher.onFolderItemAdded(shortcutInfo, this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否需要保存，如果需要，则以key-value对建入库
     *
     * @param context 启动器上下文
     */
    public final void saveIfDirty(Context context) {
        if (!dirty)
            return;
        for (int i = 0; i < items.size(); i++) {
            // Every item is written, not only those that moved; dirty is cleared only after all
            // writes finish.
            LauncherModel.updateItemInDatabase(context, (ShortcutInfo) items.get(i));
        }

        dirty = false;
    }

    public final void setIcon(Bitmap icon) {
        // 直接修改文件夹图标
        this.icon = icon;
    }

    /**
     * 添加图标项至末尾
     *
     * @return 是否添加成功
     */
    @SuppressWarnings("unchecked")
    public final boolean addItemAtEnd(ShortcutInfo shortcutInfo) {
        if (!isFull()) {
            int i = items.size();
            shortcutInfo.screen = 0;
            // The new item takes the next slot in reading order; e.g. with 5 items it goes to
            // column 1, row 1.
            shortcutInfo.cellX = i & 3;
            shortcutInfo.cellY = i >> 2;
            shortcutInfo.container = container;
            items.add(shortcutInfo);
            iconRenderer.invalidate();
            launcher.onFolderItemAdded(shortcutInfo, this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 移除图标项
     *
     * @param shortcutInfo 要移除的图标项
     */
    public final void removeItem(ShortcutInfo shortcutInfo) {
        dirty = true;
        // The container is reset to -100 and dirty is set, so the remaining items' positions are
        // written on the next save.
        shortcutInfo.container = -100L;
        items.remove(shortcutInfo);
        iconRenderer.invalidate();
        launcher.onFolderItemRemoved(shortcutInfo, this);
    }

    /**
     * 获取图标平均值
     *
     * @return 图标平均值
     */
    @Override
    public final int averageRank() {
        int rank = 0;
        for (Object item : items) {
            rank += ((ShortcutInfo) item).averageRank();
        }

        assert items.size() > 0;
        // Integer division truncates, e.g. ranks 3 and 4 give 3; with assertions off, an empty
        // folder throws ArithmeticException here.
        return rank / items.size();
    }

    /**
     * 判断是否已经满了？
     *
     * @return 满了返回真；否则为假。
     */
    public final boolean isFull() {
        // Capacity is 12, which is three rows of four cells under the i & 3 and i >> 2 layout.
        return 12 <= items.size();
    }

    /**
     * 判断是否为空？
     *
     * @return 空为真；否则为假。
     */
    public final boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * 排序图标项
     *
     * @return 排序好的图标项
     */
    public final ArrayList sortItems() {
        // Stable insertion sort by row, then column: each item is swapped backward while the item
        // before it sits on a later row or later in the same row. The renderer is invalidated on
        // every swap, and the live list is sorted in place and returned.
        for (int i = 1; i < items.size(); i++) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) items.get(i);
            for (int j = i - 1; j >= 0; j--) {
                ShortcutInfo shortcutInfo2 = (ShortcutInfo) items.get(j);
                boolean swapped = false;
                if (shortcutInfo2.cellY > shortcutInfo.cellY ||
                        shortcutInfo2.cellY == shortcutInfo.cellY &&
                                shortcutInfo2.cellX > shortcutInfo.cellX) {
                    swapped = true;
                    ShortcutInfo next = (ShortcutInfo) items.get(j + 1);
                    items.set(j + 1, items.get(j));
                    items.set(j, next);
                    iconRenderer.invalidate();
                }
                if (!swapped) {
                    break;
                }
            }

        }

        return this.items;
    }

    /**
     * 获取所有图标项
     *
     * @return 图标项列表
     */
    public final ArrayList getContents() {
        // This is the live list, so callers who change it skip the renderer invalidation and
        // launcher notification that addItem and removeItem perform.
        return items;
    }

    /**
     * 获取所有项的数量
     *
     * @return 所有项的数量
     */
    public final int getItemCount() {
        return items.size();
    }

    /**
     * 获取文件夹图标
     *
     * @return 文件夹图标
     */
    public final Bitmap getIcon() {
        return icon;
    }

    /**
     * 获取预览图标
     *
     * @return 预览图标
     */
    public final Bitmap getPreviewIcon() {
        // The three preview getters differ only in the two flags passed to renderPreview: false
        // and false here, true and false for the thumbnail, true and true for the full icon.
        return iconRenderer.renderPreview(false, false);
    }

    /**
     * 获取缩略图
     *
     * @return 缩略图
     */
    public final Bitmap getThumbnail() {
        return iconRenderer.renderPreview(true, false);
    }

    /**
     * 获取整个文件夹样图
     *
     * @return 文件夹样图
     */
    public final Bitmap getFullIcon() {
        return iconRenderer.renderPreview(true, true);
    }

    /**
     * set this folder as dirty
     */
    public final void markDirty() {
        dirty = true;
    }

    /**
     * set user folder opened
     */
    public final void setOpened() {
        // Bit value 1 marks opened and bit value 2 marks locked; each is set and tested
        // independently of the other.
        flags |= 1;
    }

    public final boolean isOpened() {
        return (flags & 1) == 1;
    }

    public final void setClosed() {
        // Clears only the opened bit and keeps the lock bit.
        flags &= ~1;
    }

    /**
     * lock user folder
     */
    public final void setLocked() {
        // flag bit 1 = user folder is opened, flag bit 2 = locked or not
        flags |= 2;
    }

    /**
     * No method here clears the lock bit once setLocked has set it.
     */
    public final boolean isLocked() {
        return (flags & 2) == 2;
    }
}
