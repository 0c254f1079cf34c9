package cn.belrotor.launcher2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.feedback.a_2;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the About list; column 0 is the label and column 1 the description string, except row 0
 * whose description is replaced by the installed version name.
 */
public class AboutUs extends ListActivity {
    private static int[][] labelIds = {
                { R.string.version_name, R.string.version_name },
                { R.string.share_name, R.string.share_description },
                { R.string.feedback_name, R.string.feedback_description },
                { R.string.user_guide_name, R.string.user_guide_desc },
                { R.string.copyright_name, R.string.copyright_description }
            };
    /**
     * Static and set from outside; the feedback row hands this to a_2.a, so it stays null unless
     * setLauncher ran first in this process.
     */
    private static Launcher launcher;

    public static final void setLauncher(final Launcher aLauncher) {
        launcher = aLauncher;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_us_title);
        List<Map<String,String>> lists = new ArrayList<Map<String,String>>();

        for (int i = 0; i < labelIds.length; i++) {
            Map<String, String> items = new HashMap<String, String>();
            // Keys "name" and "description" must match the from-array given to the SimpleAdapter
            // below.
            items.put("name", getString(labelIds[i][0]));
            if (i == 0) {
                String ver = AppUtils.getVersionName(this, getPackageName());
                items.put("description", ver);
            } else {
                items.put("description", getString(labelIds[i][1]));
            }
            lists.add(items);
        }

        SimpleAdapter adapter = new SimpleAdapter(this,
                                       lists,   // List of value
                                       R.layout.about_us,              // The item layout
                                       new String[] {"name", "description"},     // The keys of values
                                       new int[] {R.id.name, R.id.description});  // The ID of widget to show values in item layout
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(final ListView parent, final View view, final int position, final long id) {
        // Dispatches on the row id, which SimpleAdapter reports as the position, so ids follow
        // labelIds order. Row 1 sends the share text, row 2 goes to a_2.a and row 3 opens
        // GuidedFollower; rows 0 and 4 only show the version and the copyright.
        switch ((int) id) {
        case 1:
            Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
            intent1.setType("text/plain");
            intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            intent1.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_content));
            // A chooser is used so the user picks the sending app rather than a default being
            // applied.
            startActivity(Intent.createChooser(intent1, getString(R.string.share_title)));
            break;
        case 2:
            a_2.a(launcher);
            break;
        case 3:
            Intent intent = new Intent(this, GuidedFollower.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProfilerHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProfilerHelper.onResume(this);
    }
}
