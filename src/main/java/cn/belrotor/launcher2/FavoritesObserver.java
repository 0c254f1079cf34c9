package cn.belrotor.launcher2;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the home screen when the favorites table is changed from outside the model (the
 * model's own writes do not notify). The loader runs with the launcher as its context, since
 * the folders it builds need one.
 */
final class FavoritesObserver extends ContentObserver {
    private final LauncherApplication app;

    FavoritesObserver(LauncherApplication app, Handler handler) {
        super(handler);
        this.app = app;
    }

    @Override
    public void onChange(boolean selfChange) {
        final LauncherModel model = app.launcherModel;
        // Nothing reloads when the model has no callbacks or they are not a Launcher.
        final Callbacks callbacks = model.callbacks != null ? model.callbacks.get() : null;
        if (callbacks instanceof Launcher) {
            model.startLoader((Launcher) callbacks, false);
        }
    }
}
