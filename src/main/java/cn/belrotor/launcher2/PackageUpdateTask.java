/*
 * Runnable that applies a batch of package changes to the model's all-apps list and then reports
 * the resulting changes to the launcher callbacks by posting runnables to the model's handler.
 * Modes 1, 2 and 3 or 4 add, update or remove each named package. Afterwards the added, removed
 * and modified lists collected by the all-apps list are taken over and replaced with fresh empty
 * lists, and removed apps are dropped from the icon cache. If no callbacks object can be reached,
 * the task logs a warning and stops; otherwise it posts one runnable per non-empty change list,
 * plus a load runnable in mode 5.
 */
package cn.belrotor.launcher2;

import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

import java.util.ArrayList;

/**
 * 包升级管理任务
 */
final class PackageUpdateTask implements Runnable {
    final LauncherModel model;

    /**
     * 升级类型
     */
    private int mode;

    /**
     * 升级包名列表
     */
    private String[] packageNames;

    public PackageUpdateTask(LauncherModel launcherModel, int mode,
                             String[] packages) {
        this.model = launcherModel;
        this.mode = mode;
        this.packageNames = packages;
    }

    @Override
    public final void run() {
        LauncherApplication launcherApplication = model.app;
        // A null package array counts as empty, so the loops run zero times, but any pending
        // change lists are still drained and reported below.
        int N = packageNames == null ? 0 : packageNames.length;
        switch (mode) {
            case 1:
                // 添加包
                for (int i = 0; i < N; i++) {
                    Logger.printWithLevel(Log.DEBUG,
                            "Launcher.Model", "mAllAppsList.addPackage "
                                    + packageNames[i]);
                    model.allAppsList.addPackage(launcherApplication, packageNames[i]);
                }
                break;
            case 2:
                // 更新包
                for (int i = 0; i < N; i++) {
                    Logger.printWithLevel(Log.DEBUG,
                            "Launcher.Model", "mAllAppsList.updatePackage "
                                    + packageNames[i]);
                    model.allAppsList.updatePackage(launcherApplication, packageNames[i]);
                }
                break;
            // Modes 3 and 4 edit the list the same way; they differ only in the flag handed to the
            // removal callback at the end.
            case 3:
            case 4:
                // 移除包
                for (int i = 0; i < N; i++) {
                    Logger.printWithLevel(Log.DEBUG,
                            "Launcher.Model", "mAllAppsList.removePackage "
                                    + packageNames[i]);
                    model.allAppsList.removePackage(packageNames[i]);
                }
                break;
        }

        ArrayList<AppInfo> removedApps = null;
        ArrayList<AppInfo> updatedApps = null;
        ArrayList<AppInfo> addedApps = null;

        // Replacing the list instead of clearing it hands the old list to the posted runnable, so
        // later edits to allAppsList.added cannot change what the callback receives.
        if (model.allAppsList.added.size() > 0) {
            // 复制已添加的应用到临时列表，并清空已添加的应用
            addedApps = model.allAppsList.added;
            model.allAppsList.added = new ArrayList<AppInfo>();
        }
        if (model.allAppsList.removed.size() > 0) {
            // 复制已移除的应用到临时列表，并清空已移除的应用
            removedApps = model.allAppsList.removed;
            model.allAppsList.removed = new ArrayList<AppInfo>();
            // 提示图标缓存存储器移除图标
            for (AppInfo appInfo : removedApps) {
                // Each removed app's component is evicted from the icon cache before any callback
                // is posted.
                model.iconCache.removeEntry(appInfo.intent.getComponent());
            }
        }
        if (model.allAppsList.modified.size() > 0) {
            // 复制已更新的应用到临时列表，并清空已更新的应用
            updatedApps = model.allAppsList.modified;
            model.allAppsList.modified = new ArrayList<AppInfo>();
        }

        Callbacks callbacks = null;
        // Both a missing holder and a holder whose get() returns null end the task; the change
        // lists have already been drained above, so those changes are not reported again later.
        if (model.callbacks != null) {
            callbacks = model.callbacks.get();
        }
        if (callbacks == null) {
            // 没有回调接口，不进行通知
            Logger.printWithLevel(Log.WARN,
                    "Launcher.Model",
                    "Nobody to tell about the new app.  Launcher is probably loading.");
            return;
        }
        // Mode 5 edits no packages itself; it posts a load callback and still reports any changes
        // that were pending.
        if (mode == 5) {
            // 回调接口更新应用列表
            model.handler.post(new LoadCallbackRunnable(this, callbacks));
        }
        if (addedApps != null) {
            // 回调接口添加应用
            model.handler.post(new GuardedItemsRunnable(this, callbacks, addedApps));
        }
        if (updatedApps != null) {
            // 回调接口更新应用
            model.handler.post(new GuardedClearRunnable(this, callbacks, updatedApps));
        }
        if (removedApps != null) {
            // 回调接口移除应用
            boolean remove = mode != 4;
            model.handler.post(new GuardedFlagRunnable(this, callbacks, removedApps, remove));
        }
    }
}
