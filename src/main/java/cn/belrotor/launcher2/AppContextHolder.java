/*
 * Stores the context passed in at construction in a private field.
 */
package cn.belrotor.launcher2;

import android.content.Context;

/**
 * 应用上下文持有者
 */
public final class AppContextHolder {
    /**
     * 应用上下文
     */
    private Context context;

    public AppContextHolder(Context applicationContext) {
        context = applicationContext;
    }
}
