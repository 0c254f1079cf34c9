package cn.belrotor.launcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.MobileDataSwitcher;

import mobi.ralvoto.launcher.for21.R;

/**
 * Quick toggle for mobile data. Toggling it opens the system mobile-data settings.
 */
public class GprsToggle extends ImageView implements StateListener {
    private MobileDataSwitcher gprsController;

    @Override
    public final void refreshState() {
        setImageResource(R.drawable.gprs_on);
    }

    @Override
    public final void toggle() {
        gprsController.openMobileDataSettings();

        // The icon is reset 400 ms later, without blocking the calling thread.
        postDelayed(new Runnable() {
            public void run() {
                setImageResource(R.drawable.gprs_on);
            }
        }, 400);
    }

    public GprsToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        gprsController = new MobileDataSwitcher(context);
    }
}
