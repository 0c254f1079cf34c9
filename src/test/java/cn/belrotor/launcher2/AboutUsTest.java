/*
 * Builds Launcher, Settings and AboutUs under Robolectric and walks from the Settings "about"
 * entry to the About list. It then clicks three of its rows and checks the intent each one starts.
 * The share row starts from the About activity itself, while the feedback row starts from the
 * Launcher handed to AboutUs.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import mobi.ralvoto.launcher.for21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About, opened from Settings, shows its rows with the installed version, and its rows share, send feedback and open the guide. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * Fails unless the intent is a chooser wrapping an ACTION_SEND intent, and returns that
     * wrapped intent.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        return target;
    }

    @Test
    public void rowsShowTheVersionAndDoWhatTheirCodeDoes() {
        // The home screen hands itself to AboutUs when it is created; Settings' last entry opens it.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).get();
        // The launcher is only constructed, not taken through its lifecycle; it is passed so
        // feedback can be started from it.
        AboutUs.setLauncher(launcher);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findPreference("about").performClick(settings.getPreferenceScreen());
        // The intent Settings started becomes the intent that builds AboutUs.
        AboutUs about = Robolectric.buildActivity(AboutUs.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = about.getListView();
        // Runs the main thread's queued work so the list has child rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getCount());
        TextView version = (TextView) list.getChildAt(0).findViewById(R.id.description);
        assertEquals("1.0", version.getText().toString());

        TextView shareLabel = (TextView) list.getChildAt(1).findViewById(R.id.name);
        assertEquals(about.getString(R.string.share_name), shareLabel.getText().toString());
        shadowOf(list).performItemClick(1);
        Intent share = chosen(shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(list).performItemClick(2);
        // Feedback is looked for among the launcher's started activities, not those of the About
        // screen.
        Intent feedback = chosen(shadowOf(launcher).getNextStartedActivity());
        assertEquals(about.getString(R.string.UMFeedbackTitle), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(list).performItemClick(3);
        // The guide row starts GuidedFollower directly, with no chooser.
        assertEquals(GuidedFollower.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
