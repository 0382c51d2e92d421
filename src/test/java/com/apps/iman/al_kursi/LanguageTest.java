/*
 * Checks the language dialog opened from the drawer: choosing a language and pressing OK stores
 * its code under myLocale and brings up a new MainActivity in that language, Cancel leaves the
 * preference and texts unchanged, and a stored code already applies when the activity first
 * starts. The drawer and tap helpers come from SettingsTest, and list and text come from
 * MainActivityTest.
 */
package com.apps.iman.al_kursi;

import static com.apps.iman.al_kursi.MainActivityTest.list;
import static com.apps.iman.al_kursi.MainActivityTest.text;
import static com.apps.iman.al_kursi.SettingsTest.drawer;
import static com.apps.iman.al_kursi.SettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import androidx.preference.PreferenceManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.apps.iman.al_kursi.fragments.full;
import com.apps.iman.al_kursi.fragments.partical;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * These are the same default preferences the app reads and writes; Robolectric starts each
     * test with a fresh application, so values stored in one test do not reach the next.
     */
    private final SharedPreferences sp =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Russian is checked in three places: the second tab's title, the translation line of the
     * fourth part, and that the full tab still has its single row.
     */
    private static void assertRussian(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("По частям", tabs.getTabAt(1).getText().toString());
        ListView parts = list(activity, partical.class);
        assertEquals("Он знает, что перед ними и что позади них,",
                text(parts.getAdapter().getView(3, null, parts), R.id.tvTranslite));
        ListView whole = list(activity, full.class);
        assertEquals(1, whole.getAdapter().getCount());
    }

    @Test
    public void choosingRussianStoresItAndRecreatesInRussian() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = drawer(activity, R.id.nav_language);
        ListView languages = dialog.findViewById(R.id.listView);
        assertEquals(11, languages.getAdapter().getCount());
        // With nothing stored, the dialog lists eleven languages with position 1 checked; clicking
        // position 0 then picks Russian, as the stored "ru" shows.
        assertEquals(1, languages.getCheckedItemPosition());

        languages.performItemClick(null, 0, 0);
        tap(dialog, R.id.bOk);
        assertEquals("ru", sp.getString("myLocale", null));
        // OK recreates the activity, so the new instance is found among the activities now in the
        // RESUMED stage rather than through the builder.
        Collection<Activity> resumed =
                ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
        MainActivity recreated = (MainActivity) resumed.iterator().next();
        assertNotSame(activity, recreated);
        assertRussian(recreated);
    }

    private int noteVisibility(MainActivity activity, String stored) {
        // The code is written straight into the preferences, and Cancel closes the dialog so the
        // same activity can serve the next code.
        sp.edit().putString("myLocale", stored).apply();
        Dialog dialog = drawer(activity, R.id.nav_language);
        int visibility = dialog.findViewById(R.id.tvIfTranslate).getVisibility();
        tap(dialog, R.id.bCancel);
        return visibility;
    }

    @Test
    public void noteShowsOnlyForLanguagesWithoutOwnText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String own : new String[] {"en", "kk", "ru"}) {
            assertEquals(own, View.GONE, noteVisibility(activity, own));
        }
        // For a code outside en, kk and ru, here "de", the note is expected to be visible.
        assertEquals(View.VISIBLE, noteVisibility(activity, "de"));
    }

    @Test
    public void cancelClosesAndKeepsTheLanguage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = drawer(activity, R.id.nav_language);
        ((ListView) dialog.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        tap(dialog, R.id.bCancel);
        assertFalse(dialog.isShowing());
        // A choice followed by Cancel must leave myLocale unwritten and the tab titles in English.
        assertFalse(sp.contains("myLocale"));
        assertEquals("In parts", ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
    }

    @Test
    public void storedRussianShowsFromTheFirstScreen() {
        sp.edit().putString("myLocale", "ru").apply();
        assertRussian(Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
