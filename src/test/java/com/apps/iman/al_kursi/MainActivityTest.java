package com.apps.iman.al_kursi;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothTabsWithTheirRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Full", tabs.getTabAt(0).getText().toString());
        assertEquals("In parts", tabs.getTabAt(1).getText().toString());

        ListView fullList = list(activity, full.class);
        assertEquals(1, fullList.getAdapter().getCount());
        View row = fullList.getAdapter().getView(0, null, fullList);
        assertEquals(activity.getString(R.string.ar_full), text(row, R.id.tvArab));
        assertEquals(activity.getString(R.string.transcript_full), text(row, R.id.tvTranscript));
        assertEquals(activity.getString(R.string.translite_full), text(row, R.id.tvTranslite));

        ListView partsList = list(activity, partical.class);
        assertEquals(6, partsList.getAdapter().getCount());
        row = partsList.getAdapter().getView(5, null, partsList);
        assertEquals(activity.getString(R.string.ar_part_6), text(row, R.id.tvArab));
        assertEquals(activity.getString(R.string.translite_part_6), text(row, R.id.tvTranslite));
    }

    static ListView list(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName() + " tab");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
