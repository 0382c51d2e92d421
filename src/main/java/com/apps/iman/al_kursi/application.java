/*
 * Forces the whole app to use a stored language: it loads default shared preferences at startup,
 * then writes the saved locale into the resources' configuration at start and after each
 * configuration change.
 */
package com.apps.iman.al_kursi;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import java.util.Locale;

public  class application extends Application {

    private SharedPreferences sp;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before setLocale, which reads from sp.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        setLocale();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplying here keeps a configuration change from leaving the app in a different locale.
        setLocale();
    }

    public void setLocale () {

        Configuration config = getResources().getConfiguration();
        // Falls back to the myLocale string resource when no language is saved.
        config.locale = new Locale(sp.getString("myLocale", getString(R.string.myLocale)));
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().
                getResources().getDisplayMetrics());
    }
}
