/*
 * Shows three guide images as pages in a Gallery, plus a close button that gets a touch listener,
 * a click listener and a pulsing alpha animation.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Gallery;

import mobi.ralvoto.launcher.for21.R;

/**
 * 引导页 Activity, 使用 Gallery 显示引导图片
 */
public class GuidedFollower extends Activity {
    private int[] pageImageIds = {
            R.drawable.userguide01,
            R.drawable.userguide02,
            R.drawable.userguide03
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_guided_follower);
        final GuideImageAdapter miAdapter = new GuideImageAdapter(this, this, pageImageIds);
        final Gallery fullPage = (Gallery) findViewById(R.id.gallery1);
        fullPage.setAdapter(miAdapter);

        // Fades from half to full opacity over 200 ms and plays twice, since the repeat count is
        // 1; it goes to the touch listener.
        final AlphaAnimation closeBtnAnim = new AlphaAnimation(0.5f, 1.0f);
        closeBtnAnim.setDuration(200);
        closeBtnAnim.setRepeatCount(1);
        closeBtnAnim.setRepeatMode(Animation.RESTART);

        // Fades to half opacity five times (repeat count 4) and holds the last frame; it is
        // started at once, so the button pulses as the page opens.
        final AlphaAnimation closeBtnAnimAft = new AlphaAnimation(1.0f, 0.5f);
        closeBtnAnimAft.setDuration(200);
        closeBtnAnimAft.setFillAfter(true);
        closeBtnAnimAft.setRepeatCount(4);
        closeBtnAnimAft.setRepeatMode(Animation.RESTART);

        final Button closeGuide = (Button) findViewById(R.id.button1);
        closeGuide.setOnTouchListener(new FollowerTouchListener(this, closeBtnAnim, closeBtnAnimAft));
        closeGuide.setOnClickListener(new FollowerCloseListener(this));
        closeGuide.startAnimation(closeBtnAnimAft);
    }

}
