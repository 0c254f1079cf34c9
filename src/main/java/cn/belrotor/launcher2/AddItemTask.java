package cn.belrotor.launcher2;

import android.content.Context;

/**
 * Saves an item at a position on the model's worker thread: a new row for an item without one,
 * else an update of its row.
 */
final class AddItemTask implements Runnable {
    private final LauncherModel model;
    private final Context context;
    private final ItemInfo item;
    private final long container;
    private final int screen;
    private final int cellX;
    private final int cellY;

    AddItemTask(LauncherModel model, Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY) {
        this.model = model;
        this.context = context;
        this.item = item;
        this.container = container;
        this.screen = screen;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    /** A shortcut whose container is already set. */
    AddItemTask(LauncherModel model, Context context, ShortcutInfo item, int screen, int cellX, int cellY) {
        // The container comes from the shortcut itself, so only the position is new.
        this(model, context, item, item.container, screen, cellX, cellY);
    }

    /** A folder at its own position. */
    AddItemTask(LauncherModel model, Context context, UserFolder folder) {
        // Saves the folder where it already lies, with its own container and cell.
        this(model, context, folder, folder.container, folder.screen, folder.cellX, folder.cellY);
    }

    @Override
    public void run() {
        // An id of -1 marks an item that has no database row yet.
        if (item.id == -1) {
            LauncherModel.addItemToDatabase(context, item, container, screen, cellX, cellY, false);
        } else {
            // updateItemInDatabase gets only the item, so the new position has to be on the item
            // before the call.
            item.container = container;
            item.screen = screen;
            item.cellX = cellX;
            item.cellY = cellY;
            LauncherModel.updateItemInDatabase(context, item);
        }
    }
}
