/*
 * Keeps a count of call-log rows matching type=3 and new=1 and asks one listener to refresh
 * whenever that count is reread. register stores the context and listener, counts once, and starts
 * observing the call log; each later change recounts the same way. unregister stops observing and
 * relies on an earlier register with a non-null context.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;

public final class MissedCallCounter extends ContentObserver {
    private Context context;
    private Refreshable listener;
    private int missedCount;
    private static Handler handler;

    private static final String[] PROJECTION = {"type", "new"};

    MissedCallCounter() {
        super(MissedCallCounter.handler);
    }

    public static MissedCallCounter getInstance() {
        return MissedCallCounterHolder.instance;
    }

    static {
        // The Handler is created while the class initializes, so the thread doing that must have a
        // Looper; change callbacks then arrive on that thread.
        MissedCallCounter.handler = new Handler();
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.missedCount = queryMissedCount();
        if (this.listener != null) {
            this.listener.refresh();
        }
    }

    private int queryMissedCount() {
        // Only the row count is used, and the cursor is closed right after; a null cursor gives 0.
        Cursor cursor = this.context.getContentResolver().query(CallLog.Calls.CONTENT_URI, PROJECTION, "type=3 and new=1", null,null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public final void register(Context context, Refreshable listener) {
        if (context == null) return;
        this.context = context;
        this.listener = listener;
        this.missedCount = queryMissedCount();
        if (this.listener != null) {
            this.listener.refresh();
        }
        this.context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, this);
    }

    public final int getMissedCount() {
        return this.missedCount;
    }

    public final void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }
}
