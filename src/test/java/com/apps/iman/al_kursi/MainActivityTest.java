/*
 * Checks the first screen of MainActivity, its two tab titles and the rows each list shows, and
 * holds static helpers that the other test classes import. list and in find a view inside a tab by
 * the fragment's class, text reads a TextView in a row, and registerSounds with lastSound let a
 * test see which raw sound each created player was given.
 */
package com.apps.iman.al_kursi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.apps.iman.al_kursi.fragments.full;
import com.apps.iman.al_kursi.fragments.partical;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothTabsWithTheirRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Full", tabs.getTabAt(0).getText().toString());
        assertEquals("In parts", tabs.getTabAt(1).getText().toString());

        ListView fullList = list(activity, full.class);
        // The full tab has a single row holding the whole text and the parts tab has six; each is
        // checked by building a row through the adapter with no view to reuse.
        assertEquals(1, fullList.getAdapter().getCount());
        View row = fullList.getAdapter().getView(0, null, fullList);
        assertEquals(activity.getString(R.string.ar_full), text(row, R.id.tvArab));
        assertEquals(activity.getString(R.string.transcript_full), text(row, R.id.tvTranscript));
        assertEquals(activity.getString(R.string.translite_full), text(row, R.id.tvTranslite));

        ListView partsList = list(activity, partical.class);
        assertEquals(6, partsList.getAdapter().getCount());
        row = partsList.getAdapter().getView(5, null, partsList);
        assertEquals(activity.getString(R.string.ar_part_6), text(row, R.id.tvArab));
        assertEquals(activity.getString(R.string.transcript_part_6), text(row, R.id.tvTranscript));
        assertEquals(activity.getString(R.string.translite_part_6), text(row, R.id.tvTranslite));
    }

    static ListView list(MainActivity activity, Class<? extends Fragment> tab) {
        return in(activity, tab, R.id.listView);
    }

    /** The view with this id in the tab of this class that the activity shows. */
    static <T extends View> T in(MainActivity activity, Class<? extends Fragment> tab, int id) {
        // The first fragment of the class wins; requireView throws if that fragment has no view
        // yet, and no match ends in an AssertionError naming the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName() + " tab");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Static so that lastSound sees what registerSounds stored; it maps each registered data
     * source to its raw field name, such as mrfull, and is never cleared, so registering again
     * overwrites the same keys.
     */
    private static final Map<DataSource, String> sounds = new HashMap<>();

    /**
     * Lets Robolectric's player play every raw sound, each lasting 65 s, and records each player
     * that the app creates.
     */
    static List<MediaPlayer> registerSounds() throws IllegalAccessException {
        for (Field sound : R.raw.class.getFields()) {
            // The URI joins the package name with the resource id read from the static field, the
            // form under which lastSound looks up a player's data source.
            DataSource source = DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null));
            // The 65000 ms length is what PlaybackTest sees as 01:05 and why its 66 s idle reaches
            // the end of a sound; the second argument is a zero preparation delay.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(65000, 0));
            sounds.put(source, sound.getName());
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Players created after this are appended, so the list's last element is always the
        // newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** The name of the raw sound that the last created player plays. */
    static String lastSound(List<MediaPlayer> players) {
        // Throws on an empty list and gives null for a source that was never registered.
        return sounds.get(shadowOf(players.get(players.size() - 1)).getDataSource());
    }
}
