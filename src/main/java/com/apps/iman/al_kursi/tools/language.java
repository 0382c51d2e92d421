/*
 * Shows a language picker dialog whose rows pair titles from lng_titles with flag icons chosen by
 * the codes in lng_values. The saved "myLocale" code, with the myLocale string resource as
 * fallback, decides which row starts checked and whether the translation note shows. Confirming
 * saves the chosen code, applies it to the resources and recreates MainActivity so its views
 * reload in the new language.
 */
package com.apps.iman.al_kursi.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.MainActivity;
import com.apps.iman.al_kursi.R;
import com.apps.iman.al_kursi.adapters.language_adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class language {

    /**
     * Lets the button listeners, which are made before the dialog exists, dismiss it. It is set
     * before show.
     */
    private AlertDialog ad;

    public void getChoosingUI(final Context context){

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose_language, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        ListView listView = v.findViewById(R.id.listView);

        TextView tvIfTranslate = v.findViewById(R.id.tvIfTranslate);

        // The note is hidden only for en, kk and ru.
        switch (sp.getString("myLocale", context.getString(R.string.myLocale))){
            case "en":
            case "kk":
            case "ru":
                tvIfTranslate.setVisibility(View.GONE);
                break;
            default:
                tvIfTranslate.setVisibility(View.VISIBLE);
                break;
        }

        String [] lng_titles = context.getResources().getStringArray(R.array.lng_titles);
        String [] lng_values = context.getResources().getStringArray(R.array.lng_values);
        List<String> titles_list = new ArrayList<>();
        List<Integer> icons_list = new ArrayList<>();
        Collections.addAll(titles_list, lng_titles);

        // Each code with a case adds one icon in array order, so row i gets the icon for
        // lng_values[i] as long as every code has a case.
        for(String value : lng_values){
            switch (value) {
                case "ru":
                    icons_list.add(R.drawable.ic_ru);
                    break;
                case "en":
                    icons_list.add(R.drawable.ic_en);
                    break;
                case "es":
                    icons_list.add(R.drawable.ic_es);
                    break;
                case "fr":
                    icons_list.add(R.drawable.ic_fr);
                    break;
                case "de":
                    icons_list.add(R.drawable.ic_de);
                    break;
                case "tr":
                    icons_list.add(R.drawable.ic_tr);
                    break;
                case "kk":
                    icons_list.add(R.drawable.ic_kk);
                    break;
                case "uz":
                    icons_list.add(R.drawable.ic_uz);
                    break;
                case "az":
                    icons_list.add(R.drawable.ic_az);
                    break;
                case "it":
                    icons_list.add(R.drawable.ic_it);
                    break;
                case "pt":
                    icons_list.add(R.drawable.ic_pt);
                    break;
            }
        }

        language_adapter adapter = new language_adapter(context, titles_list, icons_list);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);

        // Checks the row whose code equals the saved locale, so a saved "fr" checks the row
        // holding "fr"; if nothing matches, no row is checked.
        for (int i = 0; i < adapter.getCount() ; i++){
            if(sp.getString("myLocale", context.getString(R.string.myLocale)).equals(context.getResources().getStringArray(R.array.lng_values)[i])){
                listView.setItemChecked(i, true);
                listView.setSelection(i);
            }
        }

        Button bCancel = v.findViewById(R.id.bCancel);
        Button bOk = v.findViewById(R.id.bOk);

        // Cancel only closes the dialog; the preference is unchanged.
        bCancel.setOnClickListener(view -> {
            if(ad != null)
                ad.dismiss();
        });

        bOk.setOnClickListener(view -> {
            // The checked row index picks the code from lng_values, the same array used for the
            // icons and the initial row.
            editor.putString("myLocale",  context.getResources().getStringArray(R.array.lng_values)[listView.getCheckedItemPosition()]).apply();
            // The cast below means this dialog must be opened with a MainActivity as its context.
            setLocale(sp, context);
            if(ad != null)
                ad.dismiss();
            ((MainActivity)context).recreate();
        });

        adb.setView(v);
        ad = adb.create();
        ad.show();
    }

    /**
     * Same steps as MyContextWrapper.wrap, without the wrapping.
     */
    private void setLocale(SharedPreferences sp, Context context){
        Configuration config = context.getResources().getConfiguration();
        config.locale = new Locale(sp.getString("myLocale", context.getString(R.string.myLocale)));
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

}
