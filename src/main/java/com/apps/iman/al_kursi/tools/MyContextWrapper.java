/*
 * Applies the saved language to a context before use. It reads "myLocale", falling back to the
 * myLocale string resource, sets that locale on the resources' configuration and returns a plain
 * wrapper around the given context.
 */
package com.apps.iman.al_kursi.tools;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.R;

import java.util.Locale;

public class MyContextWrapper {

    public  static ContextWrapper wrap(Context context){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Configuration config = context.getResources().getConfiguration();
        config.locale = new Locale(sp.getString("myLocale", context.getString(R.string.myLocale)));
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return new ContextWrapper(context);
    }
}
