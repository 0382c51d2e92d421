/*
 * Shows the six parts of the text in a list and plays each part's audio with one MediaPlayer,
 * controlled from a bottom bar or from a floating button shown while that bar is hidden. Tapping a
 * row, and pressing next, prev or play when there is no player yet, all lead to play(position).
 * play releases any old player, builds a new one from a raw resource and starts the Play_Track
 * polling loop. The loop, the pause button and play share the pollStopped flag: false keeps the
 * 100 ms ticks going, and true lets the loop end. The "repeat" preference (off, all, one) is read
 * by play, the loop and the repeat button, and "showFab" remembers which controls are visible.
 */
package com.apps.iman.al_kursi.fragments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.apps.iman.al_kursi.R;
import com.apps.iman.al_kursi.adapters.adapter;
import com.apps.iman.al_kursi.items.item;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class partical extends Fragment {

    /**
     * The one player for the current part. It is null before the first play and after release in
     * onStop or onDestroy, and the buttons check for null to decide whether to start from part 0.
     */
    private MediaPlayer mp;
    private final Handler mHandler = new Handler();
    /**
     * Set true by pause or by the end-of-track branch, and cleared by play and by resume before
     * they repost the loop.
     */
    private boolean pollStopped = false;
    private TextView tvCurPosition;
    private TextView tvDuration;
    private SimpleDateFormat simpleDateFormat;
    private SeekBar seekBar;
    private ImageButton IB_next;
    private ImageButton IB_prev;
    private ImageButton IB_play;
    private ImageButton IB_repeat;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private FloatingActionButton fabPlay;

    private ListView listView;
    private View view;

    private final List<item> objects = new ArrayList<>();

    private adapter myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because createMediaController and setActionsForNavigation look up their
        // views in it, so it must be set before either of them runs.
        view = inflater.inflate(R.layout.fragment_layout, container, false);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sp.edit();
        // Formats millisecond positions as minutes and seconds, for example 75000 ms gives
        // "01:15".
        simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // positions are durations in milliseconds, not local times
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // insert media controller
        createMediaController();

        listView = view.findViewById(R.id.listView);

        // the view can be made again for this same fragment; start the list afresh
        objects.clear();
        // Rows are in part order: row index i plays raw resource number i + 1, and playNext treats
        // index 5 as the last row.
        objects.add(new item(getResources().getString(R.string.ar_part_1), getResources().getString(R.string.transcript_part_1), getResources().getString(R.string.translite_part_1)));
        objects.add(new item(getResources().getString(R.string.ar_part_2), getResources().getString(R.string.transcript_part_2), getResources().getString(R.string.translite_part_2)));
        objects.add(new item(getResources().getString(R.string.ar_part_3), getResources().getString(R.string.transcript_part_3), getResources().getString(R.string.translite_part_3)));
        objects.add(new item(getResources().getString(R.string.ar_part_4), getResources().getString(R.string.transcript_part_4), getResources().getString(R.string.translite_part_4)));
        objects.add(new item(getResources().getString(R.string.ar_part_5), getResources().getString(R.string.transcript_part_5), getResources().getString(R.string.translite_part_5)));
        objects.add(new item(getResources().getString(R.string.ar_part_6), getResources().getString(R.string.transcript_part_6), getResources().getString(R.string.translite_part_6)));

        // create adapter
        myAdapter = new adapter(getActivity(), objects);

        listView.setAdapter(myAdapter);

        // Single choice lets getCheckedItemPosition report the current part to playNext and
        // playPrev.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // Every row tap, including the synthetic ones from performItemClick, starts that part
        // through play.
        listView.setOnItemClickListener((adapterView, view, position, l) -> play(position));

        // implement smooth floating action button scroll
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState){
                int scrollY = fabPlay.getScrollY();
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // Cancelling first makes the new animation start from the current position.
                    // During touch scrolling the button slides down 150 px on each such event, and
                    // any other state moves it back to a translation equal to its own scrollY.
                    fabPlay.animate().cancel();
                    fabPlay.animate().translationYBy(150f);
                } else {
                    fabPlay.animate().cancel();
                    fabPlay.animate().translationY(scrollY);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
            }
        });

        // Must run after createMediaController, because it attaches listeners to the buttons found
        // there.
        setActionsForNavigation();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as onStop, for when the fragment is destroyed.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (mHandler != null)
            mHandler.removeCallbacks(Play_Track);
    }

    /**
     * Polls every 100 ms while playing. When the player stops it resets the UI once, guarded by
     * pollStopped, and in "all" mode advances to the next part; the loop then ends until something
     * reposts it.
     */
    public Runnable Play_Track = new Runnable() {

        @Override
        public void run() {

            if (mp != null) {
                // While "one" mode loops the track, the player keeps reporting that it is playing,
                // so the end-of-track branch below is not reached.
                if (mp.isPlaying()) {
                    // Position and seek bar progress are both in milliseconds, matching the max
                    // set in play.
                    tvCurPosition.setText(simpleDateFormat.format(mp.getCurrentPosition()));
                    seekBar.setProgress(mp.getCurrentPosition());
                    // if chosen loop repeat (repeat.equals("one")) then replay the chapter
                    mp.setLooping(sp.getString("repeat", "off").equals("one"));
                } else {
                    // Reached when a track ends on its own. After a pause, pollStopped is already
                    // true, so the position and seek bar are kept.
                    if (!pollStopped) {
                        seekBar.setProgress(0);
                        tvCurPosition.setText(getResources().getString(R.string.default_cur_pos));
                        IB_play.setImageResource(R.drawable.ic_new_play);
                        pollStopped = true;
                        if (sp.getString("repeat", "off").equals("all")) {
                            // playNext starts the next part and clears pollStopped through play,
                            // which restarts the loop; on the last part it only shows a notice.
                            playNext();
                        }
                    }
                }
            }
            // pollStopped may have been set by the pause button or by the end-of-track branch
            // above; either way no further tick is scheduled.
            if (!pollStopped) {
                mHandler.postDelayed(Play_Track, 100);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops playback here, not only in onDestroy. Removing the callback
        // keeps the loop from touching the released player.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (mHandler != null)
            mHandler.removeCallbacks(Play_Track);
    }

    public void createMediaController() {

        IB_play = view.findViewById(R.id.pause);
        IB_next = view.findViewById(R.id.next);
        IB_prev = view.findViewById(R.id.prev);
        IB_repeat = view.findViewById(R.id.repeat);

        ImageButton IB_hide = view.findViewById(R.id.hide);
        RelativeLayout relLayout = view.findViewById(R.id.relLayout);
        fabPlay = view.findViewById(R.id.fabPlay);
        seekBar = view.findViewById(R.id.seekbar);
        tvDuration = view.findViewById(R.id.time);
        tvCurPosition = view.findViewById(R.id.time_current);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Progress set by the polling loop arrives with
                // fromUser false and is ignored.
                if (fromUser)
                    if (mp != null)
                        mp.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // remember last action "hide or show media controls" before closing application
        if (sp.getBoolean("showFab", false)) {
            // A true "showFab" means the bar is hidden and the floating button is shown; false,
            // the default, means the opposite.
            relLayout.setVisibility(View.GONE);
            fabPlay.show();
        } else {
            relLayout.setVisibility(View.VISIBLE);
            fabPlay.hide();
        }

        IB_hide.setOnClickListener(view -> {
            // Acts only while the button is not already showing, and saves the choice so the next
            // onCreateView restores it.
            if (!fabPlay.isShown()) {
                relLayout.setVisibility(View.GONE);
                fabPlay.show();
                editor.putBoolean("showFab", true).apply();
            }
        });

        // Brings the bar back and clears the saved flag.
        fabPlay.setOnClickListener(view -> {
            relLayout.setVisibility(View.VISIBLE);
            fabPlay.hide();
            editor.putBoolean("showFab", false).apply();
        });

    }

    /**
     * Releasing the previous player first means only one part plays at a time. The repeat icon is
     * then refreshed from the preference.
     */
    public void play(int position) {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        //repeat
        switch (sp.getString("repeat", "off")) {
            case "off":
                IB_repeat.setImageResource(R.drawable.ic_repeat);
                break;
            case "one":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                break;
            case "all":
                IB_repeat.setImageResource(R.drawable.ic_repeat_pressed);
                break;
        }

        // For example, position 2 asks getMp3 for 3. MediaPlayer.create returns null when the
        // resource can't be played, and then nothing below runs and mp stays null.
        mp = MediaPlayer.create(getActivity(), getMp3(position + 1));
        if (mp != null) {
            listView.setItemChecked(position, true);
            listView.setSelection(position);

            tvDuration.setText(simpleDateFormat.format(mp.getDuration()));
            // The max is in milliseconds so the loop can set progress straight from
            // getCurrentPosition.
            seekBar.setMax(mp.getDuration());
            // Must be cleared before posting; a stale true would let the first tick run once and
            // not reschedule.
            pollStopped = false;
            // The posted tick runs on the main looper after this method returns, by which time
            // start has been called.
            mHandler.post(Play_Track);
            mp.start();
            IB_play.setImageResource(R.drawable.ic_new_pause);
        }
    }

    // resolve the raw audio resource of the chosen reciter
    private int getMp3(int MP3_Number) {
        if (getActivity() != null && getActivity().getPackageName()!= null) {
            // Builds the resource name from the "chtec" reciter prefix, default "mr", followed by
            // the part number, so part 3 is "raw/mr3" by default. getIdentifier gives 0 when no
            // such resource exists, and 0 is also returned when there is no activity.
            return getResources().getIdentifier("raw/" + sp.getString("chtec", "mr") + MP3_Number, null, getActivity().getPackageName());
        }
        return 0;
    }

    public void setActionsForNavigation() {

        // Shows the saved repeat mode on the button when the view is built, before any part plays.
        switch (sp.getString("repeat", "off")) {
            case "off":
                IB_repeat.setImageResource(R.drawable.ic_repeat);
                break;
            case "one":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                break;
            case "all":
                IB_repeat.setImageResource(R.drawable.ic_repeat_pressed);
                break;
        }

        IB_play.setOnClickListener(view -> {

            // Pause marks the loop stopped, so it ends on its next tick. Resume clears the flag
            // and reposts the loop before starting the player.
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    pollStopped = true;
                    IB_play.setImageResource(R.drawable.ic_new_play);
                } else {
                    if (pollStopped) {
                        pollStopped = false;
                    }
                    mHandler.post(Play_Track);
                    mp.start();
                    IB_play.setImageResource(R.drawable.ic_new_pause);
                }

            } else {
                // play first part
                listView.performItemClick(null, 0, 0);
            }
        });

        // next
        IB_next.setOnClickListener(view -> playNext());

        // prev
        IB_prev.setOnClickListener(view -> playPrev());

        // repeat
        IB_repeat.setOnClickListener(view -> {
            // Cycles off to all, all to one, and one to off, and updates the icon at once. play
            // and the polling loop pick up the new value on their next read.
            switch (sp.getString("repeat", "off")) {
                case "off":
                    IB_repeat.setImageResource(R.drawable.ic_repeat_pressed);
                    editor.putString("repeat", "all").apply();
                    break;
                case "one":
                    IB_repeat.setImageResource(R.drawable.ic_repeat);
                    editor.putString("repeat", "off").apply();
                    break;
                case "all":
                    IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                    editor.putString("repeat", "one").apply();
                    break;
            }

        });
    }

    public void playNext() {
        if (mp != null) {
            int checkedItemPosition = listView.getCheckedItemPosition();
            // Index 5 is the last of the six rows; the checked position was set by play. In "all"
            // mode this is where playback stops after the final part.
            if (checkedItemPosition != 5) {
                int next = checkedItemPosition + 1;
                listView.performItemClick(null, next, next);
                listView.setItemChecked(next, true);
                listView.setSelection(next);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.the_last_part), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no player, next starts at the first part.
            listView.performItemClick(null, 0, 0);
            listView.setItemChecked(0, true);
            listView.setSelection(0);
        }
    }

    public void playPrev() {
        if (mp != null) {
            int checkedItemPosition = listView.getCheckedItemPosition();
            if (checkedItemPosition != 0) {
                int prev = checkedItemPosition - 1;
                listView.performItemClick(null, prev, prev);
                listView.setItemChecked(prev, true);
                listView.setSelection(prev);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.the_first_part), Toast.LENGTH_SHORT).show();
            }
        } else {
            // As in playNext, having no player means starting from the first part.
            listView.performItemClick(null, 0, 0);
            listView.setItemChecked(0, true);
            listView.setSelection(0);
        }
    }

    public adapter getAdapter() {
        return myAdapter;
    }
}
