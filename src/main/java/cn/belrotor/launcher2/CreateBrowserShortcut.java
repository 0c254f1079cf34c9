/*
 * Returns the website shortcut intent from ShortcutIntents as RESULT_OK to the caller and closes
 * at once, showing nothing.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.os.Bundle;

import cn.belrotor.launcher2.util.ShortcutIntents;

public class CreateBrowserShortcut extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, ShortcutIntents.getWebsiteShortcut(this));
        finish();
    }
}
