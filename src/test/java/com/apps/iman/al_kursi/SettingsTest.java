/*
 * Checks the settings dialog opened from the drawer and what its sub-dialogs change: hiding and
 * sizing the Arabic line in both tabs, choosing a reciter whose sounds both tabs then play, and
 * the dignity text, reachable from settings and directly from the drawer. The static drawer and
 * tap helpers, also used by LanguageTest, click something, run the main looper until idle and
 * return ShadowDialog's latest dialog. Each returns whatever dialog the click opened or, if none
 * opened, the one already on top.
 */
package com.apps.iman.al_kursi;

import static com.apps.iman.al_kursi.MainActivityTest.lastSound;
import static com.apps.iman.al_kursi.MainActivityTest.list;
import static com.apps.iman.al_kursi.MainActivityTest.registerSounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.fragments.full;
import com.apps.iman.al_kursi.fragments.partical;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private List<MediaPlayer> players;
    private MainActivity activity;
    private SharedPreferences sp;

    @Before
    public void start() throws IllegalAccessException {
        // Registered before the activity is built, so players that later taps create are recorded
        // with their sound names.
        players = registerSounds();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** Taps a drawer item and returns the dialog that is then on top. */
    static Dialog drawer(MainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as a tap would, reaching the listener MainActivity
        // set on the drawer.
        nav.getMenu().performIdentifierAction(item, 0);
        // Idling runs work the click posted, such as showing the dialog, before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button with this id in the dialog and returns the dialog that is then on top. */
    static Dialog tap(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsOpensEachDialogAndCloses() {
        Dialog settings = drawer(activity, R.id.nav_settings);
        assertTrue(settings.isShowing());
        // Each button opens a new dialog, recognised by a view only it holds, while the settings
        // dialog stays open until bExit.
        assertTrue(tap(settings, R.id.bFontSettings).findViewById(R.id.cbArab) != null);
        assertTrue(tap(settings, R.id.bChooseChtec).findViewById(R.id.listView) != null);
        Dialog dignity = tap(settings, R.id.bDignityAyat);
        assertEquals(activity.getString(R.string.dignity),
                ((TextView) dignity.findViewById(R.id.textView)).getText().toString());
        tap(settings, R.id.bExit);
        assertFalse(settings.isShowing());
    }

    private View arabLine(Class<? extends Fragment> tab) {
        // A short idle lets the lists redraw after a font change before a row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt(0) is the first row already laid out, not one built anew, so this shows
        // whether existing rows were redrawn.
        return list(activity, tab).getChildAt(0).findViewById(R.id.tvArab);
    }

    @Test
    public void fontCheckboxHidesArabicInBothTabsAndSizesStopAtZero() {
        // Starting at 1, one plus click gives 2, and three minus clicks go 1, 0 and then stay at
        // 0.
        sp.edit().putInt("sizeArab", 1).apply();
        Dialog font = tap(drawer(activity, R.id.nav_settings), R.id.bFontSettings);
        font.findViewById(R.id.cbArab).performClick();
        assertFalse(sp.getBoolean("viewArab", true));
        assertEquals(View.GONE, arabLine(full.class).getVisibility());
        assertEquals(View.GONE, arabLine(partical.class).getVisibility());
        font.findViewById(R.id.cbArab).performClick();
        assertEquals(View.VISIBLE, arabLine(full.class).getVisibility());
        assertEquals(View.VISIBLE, arabLine(partical.class).getVisibility());

        TextView example = font.findViewById(R.id.exampleArab);
        font.findViewById(R.id.ivPlusArab).performClick();
        assertEquals(2, sp.getInt("sizeArab", -1));
        // The sample text and the parts row both take the new size right away.
        assertEquals(2f, example.getTextSize(), 0.01f);
        assertEquals(2f, ((TextView) arabLine(partical.class)).getTextSize(), 0.01f);
        for (int i = 0; i < 3; i++) {
            font.findViewById(R.id.ivMinusArab).performClick();
        }
        assertEquals(0, sp.getInt("sizeArab", -1));
        assertEquals("0", ((TextView) font.findViewById(R.id.tvCSizeArab)).getText().toString());
    }

    @Test
    public void chosenReciterIsStoredAndPlayedInBothTabs() {
        Dialog chooser = tap(drawer(activity, R.id.nav_settings), R.id.bChooseChtec);
        ListView reciters = chooser.findViewById(R.id.listView);
        // With nothing stored the first reciter is checked; item 1 stores "absh", and both tabs
        // then play sounds named from it, absh1 for the first part and abshfull for the whole.
        assertEquals(0, reciters.getCheckedItemPosition());
        reciters.performItemClick(null, 1, 1);
        tap(chooser, R.id.bExit);
        assertFalse(chooser.isShowing());
        assertEquals("absh", sp.getString("chtec", null));

        list(activity, partical.class).performItemClick(null, 0, 0);
        assertEquals("absh1", lastSound(players));
        list(activity, full.class).performItemClick(null, 0, 0);
        assertEquals("abshfull", lastSound(players));
    }

    @Test
    public void dignityOpensFromDrawerAndCloses() {
        Dialog dignity = drawer(activity, R.id.nav_dignity);
        assertTrue(dignity.isShowing());
        tap(dignity, R.id.bExit);
        assertFalse(dignity.isShowing());
    }
}
