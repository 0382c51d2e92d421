/*
 * Drives audio playback in both tabs under Robolectric's shadow media player: tapping a row starts
 * a sound whose name lastSound reports, and the tests check the time labels, the play and repeat
 * icons, the repeat preference, hiding the control bar behind a floating button, and stepping
 * between parts. Each test registers every raw sound as lasting 65 s, then builds a fresh
 * MainActivity, and the default time zone is changed before each test and restored after it. Time
 * only moves when idle runs the main looper for a given span.
 */
package com.apps.iman.al_kursi;

import static com.apps.iman.al_kursi.MainActivityTest.in;
import static com.apps.iman.al_kursi.MainActivityTest.lastSound;
import static com.apps.iman.al_kursi.MainActivityTest.list;
import static com.apps.iman.al_kursi.MainActivityTest.registerSounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.fragments.full;
import com.apps.iman.al_kursi.fragments.partical;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * This is read when the test instance is made, before start changes it, so restoreZone puts
     * back the zone that was in use before the test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private List<MediaPlayer> players;
    private MainActivity activity;
    private SharedPreferences sp;

    @Before
    public void start() throws IllegalAccessException {
        // a zone with a half-hour offset shows whether positions are formatted as durations
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Registered before the activity is built, so every sound has a known 65 s length and each
        // player the app creates is recorded.
        players = registerSounds();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void idle(long millis) {
        // Runs the main looper's tasks due within this span and moves its clock forward, which
        // also advances the shadow players.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(ImageButton button) {
        // Icons are compared by the drawable resource id that the image was created from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    @Test
    public void fullRowPlaysRecitationWithItsTimesAndPauses() {
        list(activity, full.class).performItemClick(null, 0, 0);
        assertEquals("mrfull", lastSound(players));
        TextView duration = view(full.class, R.id.time);
        TextView position = view(full.class, R.id.time_current);
        // 65000 ms shows as 01:05; after 5.5 s the position shows 00:05, so the part of a second
        // is dropped.
        assertEquals("01:05", duration.getText().toString());
        idle(5500);
        assertEquals("00:05", position.getText().toString());

        ImageButton play = view(full.class, R.id.pause);
        // Tapping the row starts playback, so the button first shows pause; each click then flips
        // the player and the icon together.
        assertEquals(R.drawable.ic_new_pause, icon(play));
        play.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_new_play, icon(play));
        play.performClick();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_new_pause, icon(play));
    }

    @Test
    public void fullRepeatTogglesOneAndOff() {
        ImageButton repeat = view(full.class, R.id.repeat);
        list(activity, full.class).performItemClick(null, 0, 0);
        repeat.performClick();
        // The short idle lets work posted by the click run before the preference and looping are
        // read.
        idle(200);
        // In the full tab repeat only switches between "one", which sets the player looping, and
        // "off", which clears it.
        assertEquals("one", sp.getString("repeat", null));
        assertEquals(R.drawable.ic_repeat_one, icon(repeat));
        assertTrue(player().isLooping());

        repeat.performClick();
        idle(200);
        assertEquals("off", sp.getString("repeat", null));
        assertEquals(R.drawable.ic_repeat, icon(repeat));
        assertFalse(player().isLooping());
    }

    @Test
    public void hideShowsFabAndFabBringsBarBack() {
        View bar = view(full.class, R.id.relLayout);
        View fab = view(full.class, R.id.fabPlay);
        view(full.class, R.id.hide).performClick();
        // Hiding stores showFab as true and the fab stores it as false; each one-second idle lets
        // delayed work after the click finish before visibility is read.
        idle(1000);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertTrue(sp.getBoolean("showFab", false));

        fab.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(sp.getBoolean("showFab", true));
    }

    @Test
    public void partPlaysAndNextPrevMoveBetweenParts() {
        ListView parts = list(activity, partical.class);
        // Item 2 plays the third part, mr3, and checks that row; next and prev then move the sound
        // and the checked row together by one.
        parts.performItemClick(null, 2, 2);
        assertEquals("mr3", lastSound(players));
        assertEquals(2, parts.getCheckedItemPosition());

        view(partical.class, R.id.next).performClick();
        assertEquals("mr4", lastSound(players));
        assertEquals(3, parts.getCheckedItemPosition());
        view(partical.class, R.id.prev).performClick();
        assertEquals("mr3", lastSound(players));
        assertEquals(2, parts.getCheckedItemPosition());
    }

    @Test
    public void nextOnLastPartAndPrevOnFirstToast() {
        ListView parts = list(activity, partical.class);
        // At either end the press only shows a toast naming the boundary, and the newest player
        // still has mr6 or mr1.
        parts.performItemClick(null, 5, 5);
        view(partical.class, R.id.next).performClick();
        assertEquals(activity.getString(R.string.the_last_part), ShadowToast.getTextOfLatestToast());
        assertEquals("mr6", lastSound(players));

        parts.performItemClick(null, 0, 0);
        view(partical.class, R.id.prev).performClick();
        assertEquals(activity.getString(R.string.the_first_part), ShadowToast.getTextOfLatestToast());
        assertEquals("mr1", lastSound(players));
    }

    @Test
    public void partsViewMadeAgainKeepsSixParts() {
        FragmentManager manager = activity.getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof partical) {
                // Detaching and attaching again destroys and rebuilds the fragment's view, so the
                // list is checked to hold six rows afterwards.
                manager.beginTransaction().detach(fragment).commitNow();
                manager.beginTransaction().attach(fragment).commitNow();
            }
        }
        assertEquals(6, list(activity, partical.class).getCount());
    }

    @Test
    public void partsRepeatCyclesAndAllPlaysTheNextPart() {
        ImageButton repeat = view(partical.class, R.id.repeat);
        // In the parts tab the first click from the default state gives "all", then "one", then
        // "off", each with its own icon.
        repeat.performClick();
        assertEquals("all", sp.getString("repeat", null));
        assertEquals(R.drawable.ic_repeat_pressed, icon(repeat));

        ListView parts = list(activity, partical.class);
        parts.performItemClick(null, 0, 0);
        // 66 s passes the 65 s end of the first part, and with "all" set the next part starts and
        // its row is checked.
        idle(66000);
        assertEquals("mr2", lastSound(players));
        assertEquals(1, parts.getCheckedItemPosition());

        repeat.performClick();
        assertEquals("one", sp.getString("repeat", null));
        assertEquals(R.drawable.ic_repeat_one, icon(repeat));
        repeat.performClick();
        assertEquals("off", sp.getString("repeat", null));
        assertEquals(R.drawable.ic_repeat, icon(repeat));
    }

    private <T extends View> T view(Class<? extends Fragment> tab, int id) {
        return in(activity, tab, id);
    }
}
