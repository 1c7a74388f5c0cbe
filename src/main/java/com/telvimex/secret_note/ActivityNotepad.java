/*
 * Lists saved notes from the notes database and is the starting point for creating, editing,
 * deleting, sharing and searching them. Row buttons carry their NoteContract as the view tag.
 * Editing hands that note to the editor through the static ActivityNoteEdit.selectedNoteContract,
 * while the new-note action clears that static first. The list is reloaded from the database on
 * every resume, so notes saved in the editor appear on return. A search box reloads the list with
 * filtered results on each keystroke, and back must be pressed twice within two seconds to leave.
 */
package com.telvimex.secret_note;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityNotepad extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListView listView;
    TwoLineArrayAdapter twoLineArrayAdapter;
    ArrayList<NoteContract> noteList;
    private NotesDbAdapter mDbHelper;
    SharedPreferences preferences;
    /**
     * Options dialog built once in onCreate and reused by both the hardware menu key and
     * imageViewMoreClick.
     */
    AlertDialog alert_options;

    private static final long mBackPressThreshold = 2000; // 2000 milliseconds interval between 2 taps
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the difference on the
     * first press is the full current time in milliseconds, which always exceeds the threshold.
     */
    private long mLastBackPress;
    private Toast pressBackToast;

    private AdView adView_secret_note_notepad_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notepad);

        setTitle(R.string.my_notes);

        // Created once and kept so that a second back press can cancel this same toast.
        pressBackToast = Toast.makeText(this, getString(R.string.press_back_again_to_exit_secret_note), Toast.LENGTH_SHORT);

        Toast.makeText(this, getString(R.string.welcome) + " :)", Toast.LENGTH_SHORT).show();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        mDbHelper = new NotesDbAdapter(this);
        mDbHelper.open();


        ImageView imageRate = (ImageView) findViewById(R.id.imageRate);
        imageRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });


        // Dialog items map by position: 0 shares all notes, 1 opens the options screen with the
        // static flag set to false, and 2 opens the about screen. Any other index does nothing.
        final String[] items = getResources().getStringArray(R.array.options_array);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.more));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Do something with the selection
                if (item == 0) {
                    shareAllNotes();
                } else if (item == 1) {
                    Intent aActivityOptions = new Intent(getApplicationContext(), PreferenceActivityOptions.class);
                    PreferenceActivityOptions.isNoteEdit = false;
                    ActivityNotepad.this.startActivity(aActivityOptions);
                } else if (item == 2) {
                    Intent aActivityAbout = new Intent(getApplicationContext(), PreferenceActivityAbout.class);
                    ActivityNotepad.this.startActivity(aActivityAbout);
                }
            }
        });
        alert_options = builder.create();


        // Any exception from banner setup is caught and ignored so the list still opens. When
        // offline the banner is hidden with GONE.
        try {
            findViewById(R.id.secret_note_notepad_banner).setVisibility(View.VISIBLE);

            if (MainApplication.isOnline()) {
                setBannerAd();
            } else {
                findViewById(R.id.secret_note_notepad_banner).setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Opens the store app's page for this package. If no activity handles that URI scheme, the
     * ActivityNotFoundException is caught and the store's web page for the same package is opened
     * instead.
     */
    private void rate() {
        try {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Same banner setup as the editor: a request with the test device id from resources, loaded
     * into the banner view that the lifecycle hooks then pause, resume and destroy.
     */
    public void setBannerAd() {
        adView_secret_note_notepad_banner = (AdView) this.findViewById(R.id.secret_note_notepad_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(this.getString(R.string.testDeviceId))
                .build();
        adView_secret_note_notepad_banner.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                alert_options.show();
                return true;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialEffect();

        // Reloading here refreshes the list after returning from the editor or the options screen.
        getAllNoteContract();
        if (this.adView_secret_note_notepad_banner != null) {
            this.adView_secret_note_notepad_banner.resume();
        }
    }

    @Override
    public void onPause() {
        if (this.adView_secret_note_notepad_banner != null) {
            this.adView_secret_note_notepad_banner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.adView_secret_note_notepad_banner != null) {
            this.adView_secret_note_notepad_banner.destroy();
        }
        mDbHelper.close();
        super.onDestroy();
    }

    public void imageViewMoreClick(View v) {
        alert_options.show();
    }

    /**
     * Expects the clicked view's tag to hold that row's NoteContract, otherwise the cast throws.
     * The note is handed over through the static field rather than intent extras, so it must be
     * set before startActivity.
     */
    public void linearLayoutNoteTitleOnClickHandler(View v) {
        NoteContract selectedNoteContract = (NoteContract) v.getTag();
        Intent aNoteEditIntent = new Intent(getApplicationContext(), ActivityNoteEdit.class);
        ActivityNoteEdit.selectedNoteContract = selectedNoteContract;
        this.startActivity(aNoteEditIntent);
    }

    /**
     * Deletes by the note's Id only after confirmation, then reloads the whole list. The dialog
     * cannot be dismissed by tapping outside it.
     */
    public void removeNoteOnClickHandler(final View v) {
        final NoteContract itemValue = (NoteContract) v.getTag();


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.do_you_really_want_to_delete_this_note)).setTitle(getString(R.string.delete_note)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDbHelper.deleteNote(itemValue.Id);
                getAllNoteContract();
            }
        }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds plain text from the note's date, title and body, followed by the app signature. The
     * subject is the app name, an underscore and the current local date and time. A chooser lets
     * the user pick the target app.
     */
    public void shareNoteOnClickHandler(View v) {
        NoteContract itemValue = (NoteContract) v.getTag();

        String shareBody = getString(R.string.create_date) + ": " + itemValue.mDate + "\n" +
                getString(R.string.subject) + " : " + itemValue.Title + "\n" +
                getString(R.string.content) + ": " + itemValue.Body + "\n";
        String shareText = shareBody + "\n\n\n" + getString(R.string.appSignature);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "_" + getDateFromTimestamp(getTimeStamp()));
        this.startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_note)));
    }

    /**
     * Creates a new adapter over the current noteList on every call instead of updating the old
     * one, so callers only need to replace noteList and then call this.
     */
    private void setupListViewAdapter() {
        listView = (ListView) findViewById(R.id.list_notlar);
        listView.setItemsCanFocus(false);

        twoLineArrayAdapter = new TwoLineArrayAdapter(ActivityNotepad.this, R.layout.two_line_item, noteList);
        listView.setAdapter(twoLineArrayAdapter);
    }

    /**
     * Shows the status text when the database returns no notes and hides it otherwise, before
     * rebuilding the adapter.
     */
    public void getAllNoteContract() {
        noteList = mDbHelper.getAllNoteContract();

        if (noteList.size() == 0) {
            findViewById(R.id.txvNotListesiDurum).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txvNotListesiDurum).setVisibility(View.GONE);
        }

        setupListViewAdapter();
    }

    /**
     * Same flow as getAllNoteContract but filtered by the query. When nothing matches, the status
     * text distinguishes an empty query (no saved notes) from a query with no matches.
     */
    public void getSearchNoteContract(String query) {
        noteList = mDbHelper.getSearchNoteContract(query);

        if (noteList.size() == 0) {
            findViewById(R.id.txvNotListesiDurum).setVisibility(View.VISIBLE);
            if (query.equals("")) {
                ((TextView) findViewById(R.id.txvNotListesiDurum)).setText(R.string.not_saved_notes);
            } else {
                ((TextView) findViewById(R.id.txvNotListesiDurum)).setText(R.string.no_matching_notes);
            }
        } else {
            findViewById(R.id.txvNotListesiDurum).setVisibility(View.GONE);
        }

        setupListViewAdapter();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Se crea el view del search
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        // se hace el set del hint de search
        searchView.setQueryHint(getString(R.string.search_notes));
        searchView.setOnQueryTextListener(this);
        // se agrega searchView al item
        menu.add(getString(R.string.search)).setAlphabeticShortcut('1').setIcon(R.drawable.ic_action_search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(getString(R.string.new_note)).setIcon(R.drawable.ic_action_edit).setAlphabeticShortcut('0').setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getAlphabeticShortcut()) {
            case '0':
                Intent yeniNot = new Intent(getApplicationContext(), ActivityNoteEdit.class);
                // Clearing the static tells the editor to create a new note rather than update the
                // one opened last.
                ActivityNoteEdit.selectedNoteContract = null;
                startActivity(yeniNot);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        getSearchNoteContract(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Reads every note from the database again instead of using noteList, so an active search
     * filter does not limit what is shared. Notes are joined in the order returned, each followed
     * by a dashed separator, and the app signature is appended once at the end.
     */
    public void shareAllNotes() {

        List<NoteContract> allNotes = mDbHelper.getAllNoteContract();

        if (allNotes.size() == 0) {
            Toast.makeText(ActivityNotepad.this, getString(R.string.not_saved_notes), Toast.LENGTH_SHORT).show();
            return;
        }


        String shareBody = "";
        for (NoteContract n : allNotes) {
            shareBody += getString(R.string.create_date) + ": " + n.mDate + "\n" +
                    getString(R.string.subject) + " : " + n.Title + "\n" +
                    getString(R.string.content) + ": " + n.Body + "\n\n- - - - - - - - - - - - - - -\n\n";
        }

        String shareText = shareBody + "\n\n\n" + getString(R.string.appSignature);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "_" + getDateFromTimestamp(getTimeStamp()));
        this.startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_notes)));
    }

    private long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Joins the device's short date format and its time format with a single space. The time
     * format follows the 12 or 24 hour setting.
     */
    public String getDateFromTimestamp(long timeStamp) {

        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTimeInMillis(timeStamp);
        return DateFormat.getDateFormat(this).format(aCalendar.getTime()) + " " + DateFormat.getTimeFormat(this).format(aCalendar.getTime());
    }


    public void interstitialEffect() {
        overridePendingTransition(R.animator.from_middle, R.animator.to_middle);
    }

    /**
     * Compares the gap to the last recorded press. For example, presses at 10000 and 11500 ms
     * differ by 1500, which is within 2000, so the toast is cancelled and the activity closes.
     * Presses at 10000 and 12600 differ by 2600, so the second press only shows the toast again
     * and becomes the new reference.
     */
    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        if (Math.abs(t - mLastBackPress) > mBackPressThreshold) {
            pressBackToast.show();
            mLastBackPress = t;
        } else {
            pressBackToast.cancel();
            super.onBackPressed();
            // Called after super.onBackPressed so the custom animation applies to the closing
            // transition.
            interstitialEffect();
        }
    }

}
