/*
 * Builds the main screen: a toolbar with a drawer toggle, a two-page ViewPager whose tabs take
 * their titles from the pager's adapter, and a navigation drawer whose items either move the pager
 * or open dialogs through the settings and language helpers. The base context is swapped in
 * attachBaseContext, before onCreate, so the layouts and strings loaded afterwards come through
 * the wrapped context. notifyChanged lets other code make both tab lists redraw their rows.
 */
package com.apps.iman.al_kursi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apps.iman.al_kursi.fragments.full;
import com.apps.iman.al_kursi.fragments.partical;
import com.apps.iman.al_kursi.tools.MyContextWrapper;
import com.apps.iman.al_kursi.tools.language;
import com.apps.iman.al_kursi.tools.settings;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows the full and in-parts tabs, with a drawer that switches tabs and opens the dignity,
 * settings and language dialogs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // This has to happen here and not in onCreate, because the resources the activity loads
        // come from the base context attached at this point; LanguageTest expects a stored
        // myLocale to show on the first screen.
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open or closed.
        toggle.syncState();

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Position 0 is always full and 1 is partical, in getItem, getPageTitle and the
                // drawer's setCurrentItem calls alike.
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the fragment manager has no fragment for that position
                // yet, so after a recreation the restored fragments are reused.
                return position == 0 ? new full() : new partical();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.title_full : R.string.title_in_parts);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.nav_full) {
                viewPager.setCurrentItem(0);
            } else if (id == R.id.nav_particle) {
                viewPager.setCurrentItem(1);
            } else if (id == R.id.nav_dignity) {
                new settings().getDignity(this);
            } else if (id == R.id.nav_settings) {
                new settings().getSettings(this, this);
            } else if (id == R.id.nav_language) {
                new language().getChoosingUI(this);
            }
            // Every item, even one that matches no branch, closes the drawer, and returning true
            // marks it as handled.
            drawer.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Redraws the rows of both tabs after a font setting changed. The fragments are looked up in
     * the fragment manager, which also holds the ones it restored when the activity was recreated.
     */
    public void notifyChanged() {
        // Fragments of any other class are skipped, and with no fragments nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof full) {
                ((full) fragment).getAdapter().notifyDataSetChanged();
            } else if (fragment instanceof partical) {
                ((partical) fragment).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
