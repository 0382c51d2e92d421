/*
 * Fills each row of a list with the Arabic, transcript and translation text of one item, reading
 * the display choices from the default shared preferences each time a row is drawn. The list is
 * held by reference, so the caller's changes show on the next redraw. A row view passed back by
 * the list is reused. If none is passed, the row layout is inflated, and all three text views are
 * looked up and filled again.
 */
package com.apps.iman.al_kursi.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.R;
import com.apps.iman.al_kursi.items.item;

import java.util.List;

/**
 * Binds each item to a three-line row whose Arabic, transcript and translation lines are shown
 * or hidden, and sized, from the default shared preferences.
 */
public class adapter extends BaseAdapter {

    private final Context ctx;
    private final List<item> objects;
    /**
     * Read inside getView rather than cached per field, so a changed preference shows as soon as
     * rows are redrawn.
     */
    private final SharedPreferences sp;

    public adapter(Context context, List<item> items) {
        ctx = context;
        objects = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public item getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_ayat, null);
        }

        ViewHolder holder = new ViewHolder();
        holder.tvArab = view.findViewById(R.id.tvArab);
        holder.tvTranscript = view.findViewById(R.id.tvTranscript);
        holder.tvTranslite = view.findViewById(R.id.tvTranslite);

        // A missing preference counts as shown. Sizes go to setTextSize(int) and so are in sp,
        // with defaults of 18 for Arabic and 16 for the other two lines.
        if (sp.getBoolean("viewArab", true)) {
            holder.tvArab.setText(objects.get(position).getArab());
            holder.tvArab.setTextSize(sp.getInt("sizeArab", 18));
            holder.tvArab.setVisibility(View.VISIBLE);
        } else {
            holder.tvArab.setVisibility(View.GONE);
        }

        if (sp.getBoolean("viewTranscript", true)) {
            holder.tvTranscript.setText(objects.get(position).getTranscript());
            holder.tvTranscript.setTextSize(sp.getInt("sizeTranscript", 16));
            holder.tvTranscript.setVisibility(View.VISIBLE);
        } else {
            holder.tvTranscript.setVisibility(View.GONE);
        }

        if (sp.getBoolean("viewTranslite", true)) {
            holder.tvTranslite.setText(objects.get(position).getTranslite());
            holder.tvTranslite.setTextSize(sp.getInt("sizeTranslite", 16));
            holder.tvTranslite.setVisibility(View.VISIBLE);
        } else {
            holder.tvTranslite.setVisibility(View.GONE);
        }

        return view;
    }

    private static class ViewHolder {
        TextView tvArab, tvTranscript, tvTranslite;
    }
}
