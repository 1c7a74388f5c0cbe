/*
 * Edits one note's body in a single text field and writes it to the notes database, either as a
 * new row or as an update to an existing one. The static selectedNoteContract decides which: the
 * list screen sets it to the tapped note, or clears it, before starting this screen.
 * firstNoteContract holds the body as it was loaded, so back navigation can tell whether anything
 * changed. onResume reapplies colors, font, size and style from shared preferences each time the
 * screen comes forward, and the ad banner is loaded only when online. The database adapter is
 * opened in onCreate and closed in onDestroy.
 */
package com.telvimex.secret_note;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityNoteEdit extends AppCompatActivity {

    private EditText mBodyText;
    private NotesDbAdapter mDbHelper;
    /**
     * Set by the caller before this activity starts: null means a new note, otherwise the note to
     * edit. Because it is static it outlives this instance, and saveNote resets it to null only on
     * the update path.
     */
    public static NoteContract selectedNoteContract = null;
    /**
     * Snapshot of the body at open time, or an empty string for a new note. onBackPressed compares
     * the trimmed editor text against it.
     */
    public static NoteContract firstNoteContract;

    LinearLayout linearLayoutAll;
    SharedPreferences preferences;

    /**
     * Assigned only in setBannerAd, so it stays null when offline; that is why every lifecycle
     * hook checks it for null.
     */
    private AdView adView_secret_note_note_edit_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_edit);

        setTitle(R.string.new_note);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        mDbHelper = new NotesDbAdapter(this);
        mDbHelper.open();

        mBodyText = (EditText) findViewById(R.id.body);
        linearLayoutAll = (LinearLayout) findViewById(R.id.linearLayoutAll);

        firstNoteContract = new NoteContract();
        // Editing an existing note: the keyboard is kept hidden so the text shows first, and the
        // stored body is copied into both the snapshot and the field.
        if (selectedNoteContract != null) {
            hideSoftKeyboard();
            String body = selectedNoteContract.Body;
            firstNoteContract.Body = selectedNoteContract.Body;

            if (body != null) {
                mBodyText.setText(body);
            }
        } else {
            firstNoteContract.Body = "";
        }

        // Any exception from the banner lookup or ad loading is caught and ignored, so the editor
        // still opens. When offline the banner is set to GONE so it takes no layout space.
        try {
            findViewById(R.id.secret_note_note_edit_banner).setVisibility(View.VISIBLE);

            if (MainApplication.isOnline()) {
                setBannerAd();
            } else {
                findViewById(R.id.secret_note_note_edit_banner).setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard if a view currently has focus. It also sets the window's soft input mode
     * so the keyboard stays hidden when the window gains focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds an ad request that marks the device id from resources as a test device, then loads it
     * into the banner view and keeps that view for the lifecycle hooks.
     */
    public void setBannerAd() {
        adView_secret_note_note_edit_banner = (AdView) this.findViewById(R.id.secret_note_note_edit_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(this.getString(R.string.testDeviceId))
                .build();
        adView_secret_note_note_edit_banner.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the custom animation pair to the transition as this screen comes forward.
        interstitialEffect();

        // Preferences are read on every resume, so changes made in the options screen show on
        // return. Colors are stored as ints. Size, font and style are stored as strings and parsed
        // with Integer.parseInt, which throws NumberFormatException on non-numeric text.
        int bgColor = preferences.getInt("prefBackgroundColorPicker", this.getResources().getColor(R.color.default_background_addnote));

        int selectedTextStyle = Integer.parseInt(preferences.getString("prefTypeface", getString(R.string.prefTypeface_defaultValue)));
        Typeface typeface = Typeface.DEFAULT;

        // Font choice 0 loads a bundled asset font and 1 to 4 pick system typefaces; any other
        // number keeps Typeface.DEFAULT.
        if (selectedTextStyle == 0)
            typeface = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
        else if (selectedTextStyle == 1) typeface = Typeface.DEFAULT;
        else if (selectedTextStyle == 2) typeface = Typeface.SANS_SERIF;
        else if (selectedTextStyle == 3) typeface = Typeface.SERIF;
        else if (selectedTextStyle == 4) typeface = Typeface.MONOSPACE;

        linearLayoutAll.setBackgroundColor(bgColor);
        mBodyText.setBackgroundColor(bgColor);
        mBodyText.setTextColor(preferences.getInt("prefTextColorPicker", this.getResources().getColor(R.color.default_textcolor_addnote)));
        // Size is in scaled pixels, so a stored "18" gives 18sp.
        mBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(preferences.getString("prefTextSize", getString(R.string.prefTextSize_defaultValue))));
        // The style number is passed as the Typeface style: 0 normal, 1 bold, 2 italic, 3 bold
        // italic.
        mBodyText.setTypeface(typeface, Integer.parseInt(preferences.getString("prefTextStyle", getString(R.string.prefTextStyle_defaultValue))));

        if (this.adView_secret_note_note_edit_banner != null) {
            this.adView_secret_note_note_edit_banner.resume();
        }
    }

    @Override
    public void onPause() {
        if (this.adView_secret_note_note_edit_banner != null) {
            this.adView_secret_note_note_edit_banner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.adView_secret_note_note_edit_banner != null) {
            this.adView_secret_note_note_edit_banner.destroy();
        }
        // Closed here, after the banner is destroyed, to match the open in onCreate.
        mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added without ids, so each gets item id 0. onOptionsItemSelected therefore
        // tells them apart by the alphabetic shortcut: '0' clears and '1' saves.
        menu.add("Clean").setIcon(R.drawable.ic_action_clear_cancel).setAlphabeticShortcut('0').setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add("Save").setIcon(R.drawable.ic_action_save).setAlphabeticShortcut('1').setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    private long getTimeStamp() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware menu key opens the options screen. The static flag is set to true here,
            // while the list screen sets it to false.
            case KeyEvent.KEYCODE_MENU: {
                Intent aActivityOptions = new Intent(getApplicationContext(), PreferenceActivityOptions.class);
                PreferenceActivityOptions.isNoteEdit = true;
                this.startActivity(aActivityOptions);
                return true;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so unsaved changes still prompt.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        switch (item.getAlphabeticShortcut()) {
            // Clearing only empties the field after confirmation; nothing is written to the
            // database until the user saves.
            case '0':
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle(getString(R.string.warning));
                alert.setMessage(getString(R.string.all_data_will_be_cleared_are_you_sure));
                alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBodyText.setText("");
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alert.show();
                return true;

            case '1':
                saveNote();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the trimmed text and the current time into a new NoteContract. Text that is empty
     * after trimming, for example only spaces, shows a hint and keeps the screen open. Otherwise
     * the Id copied from the static note makes the database write target the existing row. The
     * static is cleared so that the next open starts as a new note. The screen closes only after a
     * write.
     */
    public void saveNote() {
        NoteContract aNoteContract = new NoteContract();
        aNoteContract.Body = mBodyText.getText().toString().trim();
        aNoteContract.mDateMillis = getTimeStamp();

        if (aNoteContract.Body.equals("")) {
            Toast.makeText(ActivityNoteEdit.this, getString(R.string.please_write_notes), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (selectedNoteContract == null) {
                // kayıt obj boşsa, notepad gelen boş bir obj yapmıştır. yeni kayıt oluştur.
                mDbHelper.createNote(aNoteContract);
            } else {
                // kayıt obj doluysa; Notepad'deki listeview'dan gelen dolu bir objdir, güncelleme yapalım.
                aNoteContract.Id = selectedNoteContract.Id;
                selectedNoteContract = null;
                mDbHelper.updateNote(aNoteContract);
            }
        }

        finish();
    }

    /**
     * Closes at once when the trimmed text equals the snapshot, for example after opening a note
     * and leaving it untouched. Otherwise it asks first: yes goes through saveNote, which still
     * refuses empty text and leaves the screen open; no discards the changes and closes.
     */
    @Override
    public void onBackPressed() {
        NoteContract aNoteContract = new NoteContract();
        aNoteContract.Body = mBodyText.getText().toString().trim();

        if (firstNoteContract.Body.equals(aNoteContract.Body)) {
            // bir değişiklik yoksa direkt çık
            finish();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle(getString(R.string.warning));
            alert.setMessage(getString(R.string.do_you_want_to_save_the_changes_made));
            alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // kaydet ve çık
                    saveNote();
                }
            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // kaydetmeden çık
                    finish();
                }
            });

            alert.show();

        }

    }


    /**
     * Shared by onResume; overridePendingTransition replaces the default animation of the pending
     * activity transition with the from_middle and to_middle pair.
     */
    public void interstitialEffect() {
        overridePendingTransition(R.animator.from_middle, R.animator.to_middle);
    }

}
