/*
 * Shows a one-row list holding a full text and plays the matching recitation with a MediaPlayer.
 * The recitation is chosen by the "chtec" preference. Tapping the row or the play button calls
 * play(), which replaces any earlier player and starts Play_Track. Play_Track polls the player
 * every 100 ms to move the seek bar and the position label, until pollStopped is set. The "repeat"
 * and "showFab" preferences are read and written through one editor, and they decide whether the
 * track loops and whether the full control panel or the floating button is shown.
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

public class full extends Fragment {
    /**
     * One list shared with myAdapter by reference; it only ever holds the single item added in
     * onCreateView.
     */
    private final List<item> objects = new ArrayList<>();
    /**
     * Play_Track is posted here, and its pending posts are removed in onStop and onDestroy.
     */
    private final Handler mHandler = new Handler();

    private ImageButton IB_repeat, IB_play;
    private FloatingActionButton fabPlay;

    private SeekBar seekBar;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Null whenever no track is loaded. It is released and cleared in play(), onStop and
     * onDestroy, so every use checks it first.
     */
    private MediaPlayer mp;
    private View view;
    private ListView listView;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    private TextView tvDuration, tvCurPosition;
    private adapter myAdapter;

    /**
     * When true, Play_Track stops posting itself again. It is set on pause and when playback ends,
     * and cleared before each new poll loop.
     */
    boolean pollStopped = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_layout, container, false);
        // sp and editor must exist before createMediaController, which reads "showFab" and writes
        // it from its click handlers.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sp.edit();

        // Formats millisecond counts as minutes and seconds, for example 75000 becomes 01:15.
        simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // positions are durations in milliseconds, not local times
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // This runs before setActionsForNavigation, because that method uses IB_repeat and
        // IB_play, which are looked up here.
        createMediaController();

        listView = view.findViewById(R.id.listView);

        // the view can be made again for this same fragment; start the list afresh
        objects.clear();
        objects.add(new item(getResources().getString(R.string.ar_full),
                getResources().getString(R.string.transcript_full),
                getResources().getString(R.string.translite_full)));
        myAdapter = new adapter(getActivity(), objects);
        listView.setAdapter(myAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A tap on the only row restarts the recitation from the beginning.
        listView.setOnItemClickListener((parent, view, position, id) -> play());

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The FAB slides down 150px while the list is touch-scrolled and returns to its own
                // scrollY, usually 0, once scrolling ends.
                int currentY = fabPlay.getScrollY();
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    fabPlay.animate().cancel();
                    fabPlay.animate().translationYBy(150);

                } else {
                    fabPlay.animate().cancel();
                    fabPlay.animate().translationY(currentY);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        setActionsForNavigation();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(Play_Track);
        }
    }

    /**
     * The player is released when the fragment stops, so playback does not continue off screen.
     * Afterwards a tap on play finds mp null and starts a new player.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mp != null) {
            mp.release();
            mp = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(Play_Track);
        }
    }

    /**
     * Looks up the player controls and restores the saved choice between the full panel and the
     * floating button. It also hides the next and previous buttons, since the list has a single
     * row, and lets the seek bar seek within the track.
     */
    public void createMediaController() {
        fabPlay = view.findViewById(R.id.fabPlay);
        IB_play = view.findViewById(R.id.pause);

        ImageButton IB_close = view.findViewById(R.id.hide);
        ImageButton IB_next = view.findViewById(R.id.next);
        ImageButton IB_prev = view.findViewById(R.id.prev);
        RelativeLayout relativeLayout = view.findViewById(R.id.relLayout);
        IB_repeat = view.findViewById(R.id.repeat);
        seekBar = view.findViewById(R.id.seekbar);
        tvDuration = view.findViewById(R.id.time);
        tvCurPosition = view.findViewById(R.id.time_current);

        // A true "showFab" hides the panel and shows the floating button. The default, false,
        // shows the panel.
        if (sp.getBoolean("showFab", false)) {
            relativeLayout.setVisibility(View.GONE);
            fabPlay.show();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            fabPlay.hide();
        }

        // The close button only acts while the floating button is hidden. It swaps the panel for
        // the button and saves that choice.
        IB_close.setOnClickListener(view -> {
            if (!fabPlay.isShown()) {
                relativeLayout.setVisibility(View.GONE);
                fabPlay.show();

                editor.putBoolean("showFab", true).apply();
            }
        });

        fabPlay.setOnClickListener(view -> {
            relativeLayout.setVisibility(View.VISIBLE);
            fabPlay.hide();

            editor.putBoolean("showFab", false).apply();
        });

        IB_next.setEnabled(false);
        IB_prev.setEnabled(false);
        IB_prev.setVisibility(View.GONE);
        IB_next.setVisibility(View.GONE);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The progress that Play_Track sets through
                // setProgress would otherwise seek the player back into itself every 100 ms.
                if (fromUser) {
                    if (mp != null) {
                        mp.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Releases any earlier player first, so only one plays at a time. It then builds a new one,
     * marks and scrolls to row 0, sets the duration label and the seek range in milliseconds, and
     * starts polling and playback.
     */
    public void play() {
        if (mp != null) {
            mp.release();
            mp = null;

        }

        switch (sp.getString("repeat", "off")) {
            case "off":
                IB_repeat.setImageResource(R.drawable.ic_repeat);
                break;

            case "one":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                break;

            // A stored "all" is shown with the repeat-one icon and rewritten to "one", since this
            // screen only toggles between off and one.
            case "all":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                editor.putString("repeat", "one").apply();
                break;
        }

        // If "chtec" holds neither "mr" nor "absh", audioRes stays 0, MediaPlayer.create returns
        // null and nothing plays.
        int audioRes = 0;

        switch (sp.getString("chtec", "mr")) {
            case "mr":
                audioRes = R.raw.mrfull;
                break;

            case "absh":
                audioRes = R.raw.abshfull;
                break;
        }

        // MediaPlayer.create returns a prepared player, or null when it cannot load the resource;
        // the null case leaves the controls untouched.
        mp = MediaPlayer.create(getActivity(), audioRes);
        if (mp != null) {
            listView.setItemChecked(0, true);
            listView.setSelection(0);
            tvDuration.setText(simpleDateFormat.format(mp.getDuration()));
            seekBar.setMax(mp.getDuration());

            pollStopped = false;
            // pollStopped is cleared before posting, otherwise Play_Track would run once and then
            // stop rescheduling itself.
            mHandler.post(Play_Track);
            mp.start();
            IB_play.setImageResource(R.drawable.ic_new_pause);
        }
    }

    /**
     * Samples the player every 100 ms while it plays. When the player stops on its own, it resets
     * the bar and label once and ends the loop.
     */
    public Runnable Play_Track = new Runnable() {
        public void run() {
            if (mp != null) {
                if (mp.isPlaying()) {
                    tvCurPosition.setText(simpleDateFormat.format(mp.getCurrentPosition()));
                    seekBar.setProgress(mp.getCurrentPosition());

                    // Looping is read from "repeat" on every tick, so toggling the repeat button
                    // takes effect during playback. With "one", the track never ends, so the reset
                    // branch is not reached.
                    mp.setLooping(sp.getString("repeat", "off").equals("one"));
                } else {
                    // A tick queued just before a pause finds pollStopped already set and leaves
                    // the shown position as it was, instead of resetting it to zero.
                    if (!pollStopped) {
                        seekBar.setProgress(0);
                        tvCurPosition.setText(getResources().getString(R.string.default_cur_pos));

                        IB_play.setImageResource(R.drawable.ic_new_play);
                        pollStopped = true;
                    }
                }
            }
            if (!pollStopped) {
                mHandler.postDelayed(Play_Track, 100);
            }
        }
    };

    /**
     * Sets the repeat icon from the saved mode and wires the play and repeat buttons.
     */
    public void setActionsForNavigation() {
        switch (sp.getString("repeat", "off")) {
            case "off":
                IB_repeat.setImageResource(R.drawable.ic_repeat);
                break;

            case "one":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                break;

            case "all":
                IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                editor.putString("repeat", "one").apply();
                break;
        }

        // With a player loaded, the button toggles pause and resume. Resuming starts the poll loop
        // again, because a pause stopped it.
        IB_play.setOnClickListener(view -> {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    // Setting pollStopped on pause stops the polling loop without resetting the seek
                    // bar, so the position stays shown.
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
                // Without a player, this goes through the list's item-click listener, which calls
                // play() for row 0.
                listView.performItemClick(null, 0, 0);
            }
        });

        // The button cycles "off" to "one" and back. Any other stored value leaves both the
        // preference and the icon unchanged.
        IB_repeat.setOnClickListener(view -> {
            switch (sp.getString("repeat", "off")) {
                case "off":
                    IB_repeat.setImageResource(R.drawable.ic_repeat_one);
                    editor.putString("repeat", "one").apply();
                    break;

                case "one":
                    IB_repeat.setImageResource(R.drawable.ic_repeat);
                    editor.putString("repeat", "off").apply();
                    break;
            }
        });
    }

    /**
     * Returns null until onCreateView has run.
     */
    public adapter getAdapter() {
        return myAdapter;
    }
}
