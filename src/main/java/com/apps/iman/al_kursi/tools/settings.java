/*
 * Builds and shows the app's modal settings dialogs: a main menu whose buttons open a font dialog,
 * a list for picking the stored "chtec" value, and a dialog whose only control is an exit button.
 * Each dialog is inflated from its own layout, made non-cancelable, and kept in a field so its
 * exit button can dismiss it. The font dialog reads and writes display flags and text sizes in the
 * default SharedPreferences and calls mainActivity.notifyChanged() after every change. The list
 * dialog writes its choice back under "chtec" only when its exit button is pressed.
 */
package com.apps.iman.al_kursi.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.MainActivity;
import com.apps.iman.al_kursi.R;

public class settings {

    /**
     * Each field holds the most recently created dialog of one kind; exit listeners read it when
     * clicked, because the listener is attached before the dialog object exists.
     */
    private AlertDialog alertDialogSettings;
    private AlertDialog alertDialogFontSettings;
    private AlertDialog alertDialogChtec;
    private AlertDialog alertDialogDignity;

    /**
     * Entry point for the settings menu; the context must be able to host an AlertDialog, and
     * mainActivity is passed through so the font dialog can trigger refreshes.
     */
    public void getSettings(Context context, MainActivity mainActivity){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_settings, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);

        Button bFontSettings = view.findViewById(R.id.bFontSettings);
        Button bChooseChtec = view.findViewById(R.id.bChooseChtec);
        Button bDignityAyat = view.findViewById(R.id.bDignityAyat);

        Button bExit = view.findViewById(R.id.bExit);

        bFontSettings.setOnClickListener(v -> getFontSettings(context, mainActivity));
        bChooseChtec.setOnClickListener(v -> chooseChtec(context));
        bDignityAyat.setOnClickListener(v -> getDignity(context));
        // The null check guards the field read at click time; the field is set only at the
        // create() call below, after this listener has been attached.
        bExit.setOnClickListener(v -> { if (alertDialogSettings != null) alertDialogSettings.dismiss(); });

        mDialogBuilder.setView(view);
        // Non-cancelable, so back press or an outside touch does not close it and only bExit
        // dismisses it; the other dialogs below follow the same rule.
        mDialogBuilder.setCancelable(false);
        alertDialogSettings = mDialogBuilder.create();
        alertDialogSettings.show();

    }

    private void getFontSettings(Context context, MainActivity mainActivity){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A single editor is shared by every listener in this dialog; each change is committed
        // with apply(), which updates the in-memory values at once, so the next getBoolean or
        // getInt call sees the new value.
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_font_settings, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        final TextView tvExampleArab = view.findViewById(R.id.exampleArab);
        final TextView tvExampleTranscript = view.findViewById(R.id.exampleTranscript);
        final TextView tvExampleTranslite = view.findViewById(R.id.exampleTranslite);
        final TextView tvCSizeArab = view.findViewById(R.id.tvCSizeArab);
        final TextView tvCSizeTranscript = view.findViewById(R.id.tvCSizeTranscript);
        final TextView tvCSizeTranslite = view.findViewById(R.id.tvCSizeTranslite);
        final ImageView ivPlusArab = view.findViewById(R.id.ivPlusArab);
        final ImageView ivPlusTranscript = view.findViewById(R.id.ivPlusTranscript);
        final ImageView ivPlusTranslite = view.findViewById(R.id.ivPlusTranslite);
        final ImageView ivMinusArab = view.findViewById(R.id.ivMinusArab);
        final ImageView ivMinusTranscript = view.findViewById(R.id.ivMinusTranscript);
        final ImageView ivMinusTranslite = view.findViewById(R.id.ivMinusTranslite);
        final CheckBox cbArab = view.findViewById(R.id.cbArab);
        final CheckBox cbTranscript = view.findViewById(R.id.cbTranscript);
        final CheckBox cbTranslite = view.findViewById(R.id.cbTranslite);
        // Missing keys default to true, so on first use all three text parts show as checked.
        cbArab.setChecked(sharedPreferences.getBoolean("viewArab", true));
        cbTranscript.setChecked(sharedPreferences.getBoolean("viewTranscript", true));
        cbTranslite.setChecked(sharedPreferences.getBoolean("viewTranslite", true));
        cbArab.setOnClickListener(view1 -> {
            // Flips the stored flag instead of reading the checkbox, which matches because the box
            // was initialised from the same key; for example, stored true becomes false after one
            // click.
            sharedPreferencesEditor.putBoolean("viewArab", !sharedPreferences.getBoolean("viewArab", true)).apply();
            mainActivity.notifyChanged();
        });
        cbTranscript.setOnClickListener(view1 -> {
            sharedPreferencesEditor.putBoolean("viewTranscript", !sharedPreferences.getBoolean("viewTranscript", true)).apply();
            mainActivity.notifyChanged();
        });
        cbTranslite.setOnClickListener(view1 -> {
            sharedPreferencesEditor.putBoolean("viewTranslite", !sharedPreferences.getBoolean("viewTranslite", true)).apply();
            mainActivity.notifyChanged();
        });
        // The defaults 18 and 16 here must match the ones used in the plus and minus listeners, or
        // the first click would start from a different size than the one shown.
        tvCSizeArab.setText(String.valueOf(sharedPreferences.getInt("sizeArab", 18)));
        tvExampleArab.setTextSize(sharedPreferences.getInt("sizeArab", 18));

        tvCSizeTranscript.setText(String.valueOf(sharedPreferences.getInt("sizeTranscript", 16)));
        tvExampleTranscript.setTextSize(sharedPreferences.getInt("sizeTranscript", 16));

        tvCSizeTranslite.setText(String.valueOf(sharedPreferences.getInt("sizeTranslite", 16)));
        tvExampleTranslite.setTextSize(sharedPreferences.getInt("sizeTranslite", 16));
        // Each plus click adds one with no upper limit, for example 18 becomes 19; it saves the
        // value, updates the counter label and the sample, then notifies the activity.
        ivPlusArab.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeArab", 18) + 1;
            sharedPreferencesEditor.putInt("sizeArab", size).apply();
            tvCSizeArab.setText(String.valueOf(size));
            // setTextSize with a plain number uses scaled pixels, so the sample follows the user's
            // system font scale.
            tvExampleArab.setTextSize(size);
            mainActivity.notifyChanged();
        });
        ivPlusTranscript.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeTranscript", 16) + 1;
            sharedPreferencesEditor.putInt("sizeTranscript", size).apply();
            tvCSizeTranscript.setText(String.valueOf(size));
            tvExampleTranscript.setTextSize(size);
            mainActivity.notifyChanged();
        });
        ivPlusTranslite.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeTranslite", 16) + 1;
            sharedPreferencesEditor.putInt("sizeTranslite", size).apply();
            tvCSizeTranslite.setText(String.valueOf(size));
            tvExampleTranslite.setTextSize(size);
            mainActivity.notifyChanged();
        });
        // sizes never go below zero
        ivMinusArab.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeArab", 18);
            // A stored 1 becomes 0, while a stored 0 stays 0 but is still saved again and still
            // triggers notifyChanged.
            if(size != 0) size = size - 1;
            sharedPreferencesEditor.putInt("sizeArab", size).apply();
            tvCSizeArab.setText(String.valueOf(size));
            tvExampleArab.setTextSize(size);
            mainActivity.notifyChanged();
        });
        ivMinusTranscript.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeTranscript", 16);
            if(size != 0) size = size - 1;
            sharedPreferencesEditor.putInt("sizeTranscript", size).apply();
            tvCSizeTranscript.setText(String.valueOf(size));
            tvExampleTranscript.setTextSize(size);
            mainActivity.notifyChanged();
        });
        ivMinusTranslite.setOnClickListener(v -> {
            int size = sharedPreferences.getInt("sizeTranslite", 16);
            if(size != 0) size = size - 1;
            sharedPreferencesEditor.putInt("sizeTranslite", size).apply();
            tvCSizeTranslite.setText(String.valueOf(size));
            tvExampleTranslite.setTextSize(size);
            mainActivity.notifyChanged();
        });
        mDialogBuilder.setView(view);

        // The lookup is scoped to this dialog's inflated view, so reusing the bExit id from the
        // other layouts finds this dialog's own button.
        Button bExit = view.findViewById(R.id.bExit);
        bExit.setOnClickListener(v -> { if (alertDialogFontSettings != null) alertDialogFontSettings.dismiss(); });

        mDialogBuilder.setCancelable(false);
        alertDialogFontSettings = mDialogBuilder.create();
        alertDialogFontSettings.show();
    }

    private void chooseChtec(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_choose_chtec, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        final ListView listView = view.findViewById(R.id.listView);
        // Rows come from chtec_titles, while the stored value comes from chtec_values at the same
        // index, so the two arrays must keep the same order and length.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.chtec_titles, R.layout.item_chtec);
        listView.setAdapter(adapter);

        // check the currently stored reciter
        for(int i = 0; i < adapter.getCount(); i++){
            // Falls back to "mr" when nothing is stored; if the stored value matches no entry, no
            // row is checked and the list keeps its default position.
            if(sharedPreferences.getString("chtec", "mr").equals(context.getResources().getStringArray(R.array.chtec_values)[i])){
                listView.setItemChecked(i, true);
                // setSelection scrolls the list so the checked row is visible when the dialog
                // opens.
                listView.setSelection(i);
            }
        }

        Button bExit = view.findViewById(R.id.bExit);
        bExit.setOnClickListener(v -> {
            // The value is written only on exit, so closing is the only way to save a choice, and
            // it takes the entry at the checked row's index in chtec_values.
            sharedPreferencesEditor.putString("chtec", context.getResources().getStringArray(R.array.chtec_values)[listView.getCheckedItemPosition()]).apply();
            if (alertDialogChtec != null) {
                alertDialogChtec.dismiss();
            }
        });

        mDialogBuilder.setView(view);
        mDialogBuilder.setCancelable(false);
        alertDialogChtec = mDialogBuilder.create();
        alertDialogChtec.show();
    }

    /**
     * Public, so it can also be opened directly without the settings menu; it adds no logic beyond
     * the layout and its exit button.
     */
    public void getDignity(Context context){

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_dignity, null);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);

        Button bExit = view.findViewById(R.id.bExit);

        bExit.setOnClickListener(v -> { if (alertDialogDignity != null) alertDialogDignity.dismiss(); });

        mDialogBuilder.setView(view);
        mDialogBuilder.setCancelable(false);
        alertDialogDignity = mDialogBuilder.create();
        alertDialogDignity.show();
    }
}
