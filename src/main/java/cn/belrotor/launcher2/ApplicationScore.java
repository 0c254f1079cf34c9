package cn.belrotor.launcher2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Scores the apps before they are sorted: each app's score is the number of its launches in the
 * userclicks table.
 */
final class ApplicationScore {
    private final Context context;

    ApplicationScore(Context context) {
        this.context = context;
    }

    void computeScores(ArrayList apps) {
        for (int i = 0; i < apps.size(); i++) {
            AppInfo app = (AppInfo) apps.get(i);
            // There is one query per app, by package name, so all apps of one package get the same
            // score.
            Cursor c = context.getContentResolver().query(UserClicksContract.userClicksUri, null, "package=?",
                    new String[] { app.componentName.getPackageName() }, null);
            // The score is the row count. For example, 7 recorded launches give weight 7.
            app.weight = c.getCount();
            c.close();
        }
    }
}
