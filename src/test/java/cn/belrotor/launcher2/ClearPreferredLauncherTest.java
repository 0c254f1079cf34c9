/*
 * Installs two home apps in Robolectric's package manager, makes the second the preferred home,
 * and opens ClearPreferredLauncher. Rows are built straight from the screen's adapter and found by
 * label. The test checks the default marker on each row and the enabled state of the two buttons,
 * before and after the preference is cleared. It also checks the intent each button and a row's
 * switch button start.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import mobi.ralvoto.launcher.for21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The default-launcher screen lists the home apps, marks the default and acts on its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ClearPreferredLauncherTest {

    /**
     * Installs a package labelled with the given text, adds its .Home activity with the home
     * filter so home queries find it, and returns that component.
     */
    private static ComponentName installHome(PackageManager pm, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label lets the row show the text without any resources.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName home = new ComponentName(pkg, pkg + ".Home");
        shadowOf(pm).addActivityIfNotPresent(home);
        shadowOf(pm).addIntentFilterForActivity(home, homeFilter());
        return home;
    }

    /**
     * The DEFAULT category is needed for the activity to match implicit intents such as the home
     * chooser.
     */
    private static IntentFilter homeFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /** The row of the given label, built by the screen's own adapter. */
    private static View row(ClearPreferredLauncher screen, String label) {
        ListAdapter adapter = screen.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view builds a fresh row on each call. If no row carries the label, an
            // AssertionError is thrown.
            View row = adapter.getView(i, null, screen.getListView());
            if (label.equals(((TextView) row.findViewById(R.id.launcher_label)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String flag(View row) {
        return ((TextView) row.findViewById(R.id.launcher_perferred)).getText().toString();
    }

    @Test
    public void listsHomeAppsMarksDefaultAndButtonsAct() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName homeA = installHome(pm, "com.example.homea", "Home A");
        ComponentName homeB = installHome(pm, "com.example.homeb", "Home B");
        // Home B becomes the preferred match for the home filter, chosen from the two apps.
        pm.addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY,
                new ComponentName[] {homeA, homeB}, homeB);

        ActivityController<ClearPreferredLauncher> controller =
                Robolectric.buildActivity(ClearPreferredLauncher.class).setup();
        ClearPreferredLauncher screen = controller.get();
        // Only the default's row carries the " (default)" marker; other rows show an empty string.
        assertEquals(" (default)", flag(row(screen, "Home B")));
        assertEquals("", flag(row(screen, "Home A")));

        // Clear default: the default's app details page, where its defaults are cleared.
        View clear = screen.findViewById(R.id.clear_default);
        assertTrue(clear.isEnabled());
        assertFalse(screen.findViewById(R.id.set_default).isEnabled());
        clear.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page is opened for the default's package, as package: followed by its name.
        assertEquals("package:com.example.homeb", details.getDataString());

        // Once no default is set, coming back lists none and offers the home chooser.
        pm.clearPackagePreferredActivities("com.example.homeb");
        // Pausing and resuming makes the screen re-read the preferred home, so the markers and
        // buttons update.
        controller.pause().resume();
        assertEquals("", flag(row(screen, "Home B")));
        View setDefault = screen.findViewById(R.id.set_default);
        assertTrue(setDefault.isEnabled());
        assertFalse(screen.findViewById(R.id.clear_default).isEnabled());
        setDefault.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, chooser.getAction());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        // With no preferred home set, the package manager resolves the chooser intent to this
        // app's own Launcher.
        assertEquals(Launcher.class.getName(), pm.resolveActivity(chooser, 0).activityInfo.name);

        // A row's button starts that launcher.
        row(screen, "Home A").findViewById(R.id.switch_button).performClick();
        assertEquals(homeA, shadowOf(screen).getNextStartedActivity().getComponent());
    }
}
