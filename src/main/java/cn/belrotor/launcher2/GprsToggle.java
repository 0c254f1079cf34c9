package cn.belrotor.launcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.MobileDataSwitcher;

import mobi.ralvoto.launcher.for21.R;

/**
 * Quick toggle for mobile data. Hiding it opens the system mobile-data settings.
 */
public class GprsToggle extends ImageView implements StateListener {
    private MobileDataSwitcher gprsController;

    @Override
    public final void onShow() {
        setImageResource(R.drawable.gprs_on);
    }

    @Override
    public final void onHide() {
        gprsController.openMobileDataSettings();

        // This blocks the calling thread for 400 ms before the icon is reset.
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setImageResource(R.drawable.gprs_on);
    }

    public GprsToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        gprsController = new MobileDataSwitcher(context);
    }
}
