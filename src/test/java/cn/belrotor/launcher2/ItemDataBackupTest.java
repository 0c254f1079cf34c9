/*
 * Checks that a backup and restore round trip through ItemDataBackup keeps each shortcut's type,
 * title, component, container, page and cell, and keeps a custom icon. It also checks that the
 * restore puts the home_settings preferences back as they were when the backup was written.
 * Between backup and restore the settings are changed to "0" and true, so a restore that skipped
 * the preferences would leave those values behind and fail the last two assertions.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout written by the backup and read back by the restore. */
@RunWith(RobolectricTestRunner.class)
public class ItemDataBackupTest {

    /**
     * Each title becomes part of the component's class name, so the two items have different
     * components that can be compared one to one after the restore.
     */
    private static ShortcutInfo shortcut(int type, String title, int screen, int cellX, int cellY) {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = type;
        info.title = title;
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example", "com.example." + title));
        info.container = -100;
        info.screen = screen;
        info.cellX = cellX;
        info.cellY = cellY;
        return info;
    }

    @Test
    public void restoreGivesBackTheSameItemsInTheSameCellsAndTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
        prefs.edit().putString("icon_sort", "2").putBoolean("applock_switch", false).commit();
        ArrayList items = new ArrayList();
        items.add(shortcut(0, "Mail", 1, 2, 3));
        // The second item has type 1 and a bitmap of its own, so the restore must bring back an
        // icon for it as well as the fields compared in the loop.
        ShortcutInfo custom = shortcut(1, "Site", 0, 1, 0);
        custom.setIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        items.add(custom);
        assertTrue(ItemDataBackup.backupItems(context, ".ralvoto_launcher_backup", "dataBackup", "item", items));

        prefs.edit().putString("icon_sort", "0").putBoolean("applock_switch", true).commit();
        ArrayList restored = new ArrayList();
        // The restore appends into an empty list, and the loop below relies on it keeping the
        // backup's order: Mail first, then Site.
        ItemDataBackup.restoreItems(context, ".ralvoto_launcher_backup", "item", restored);

        assertEquals(2, restored.size());
        for (int i = 0; i < 2; i++) {
            ShortcutInfo before = (ShortcutInfo) items.get(i);
            ShortcutInfo after = (ShortcutInfo) restored.get(i);
            assertEquals(before.title.toString(), after.title.toString());
            assertEquals(before.itemType, after.itemType);
            assertEquals(before.intent.getComponent(), after.intent.getComponent());
            assertEquals(before.container, after.container);
            assertEquals(before.screen, after.screen);
            assertEquals(before.cellX, after.cellX);
            assertEquals(before.cellY, after.cellY);
        }
        assertNotNull(((ShortcutInfo) restored.get(1)).getIcon());
        assertEquals("2", prefs.getString("icon_sort", null));
        assertFalse(prefs.getBoolean("applock_switch", true));
    }
}
