package cn.belrotor.launcher2;

import android.content.Context;

import java.util.ArrayList;

/**
 * Scores the apps before they are sorted: each app gets the default weight 50.
 */
final class ApplicationScore {
    private final Context context;

    ApplicationScore(Context context) {
        this.context = context;
    }

    void computeScores(ArrayList apps) {
        for (int i = 0; i < apps.size(); i++) {
            ((AppInfo) apps.get(i)).weight = 50;
        }
    }
}
