/*
 * Shows each title as a checked-text row with its icon drawn at the start. Titles and icons are
 * parallel lists matched by index. The row count comes from the titles list alone.
 */
package com.apps.iman.al_kursi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.apps.iman.al_kursi.R;

import java.util.List;

public class language_adapter extends BaseAdapter {

    private final Context ctx;
    private final List<Integer> icons;
    private final List<String> titles;

    /**
     * The icons list must have an entry at every index of titles, or getView throws for the
     * missing position.
     */
    public language_adapter(Context context, List<String> titles, List<Integer> icons) {
        ctx = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = new ViewHolder();

        if (view == null) {
            // A row view handed back by the list is reused; only a null one leads to inflating the
            // layout.
            view = ((LayoutInflater) ctx.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_language, null);
        }

        holder.tvText = view.findViewById(R.id.text);
        holder.tvText.setText(titles.get(position));
        // The icon is a drawable resource id looked up through ContextCompat and placed to the
        // left of the text, with 10 pixels between them.
        holder.tvText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(ctx, icons.get(position)), null, null, null);
        holder.tvText.setCompoundDrawablePadding(10);

        return view;
    }

    private static class ViewHolder {
        AppCompatCheckedTextView tvText;
    }
}
