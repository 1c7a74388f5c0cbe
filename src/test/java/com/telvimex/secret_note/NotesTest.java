/*
 * Robolectric tests of the note list and the editor, run against the real database. Before each
 * test a NotesDbAdapter is opened and rows are seeded with saved(); the tests then drive
 * ActivityNotepad and ActivityNoteEdit through clicks, menu items and dialog buttons. Helpers read
 * the list by asking its adapter for row views, follow started intents into the editor, and answer
 * the latest alert dialog. Together they cover ordering, saving new and opened notes, clearing,
 * leaving with unsaved changes, deleting, sharing, searching, rating, the more menu and exiting
 * with two presses of Back.
 */
package com.telvimex.secret_note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private NotesDbAdapter db;

    @Before
    public void openDatabase() {
        // Opened on the application context, so the test and the activities work on the same
        // notes.db file.
        db = new NotesDbAdapter(context);
        db.open();
    }

    /**
     * Inserts straight into the table with an explicit time, so the test controls ordering: the
     * larger millis value is listed first.
     */
    private void saved(String body, long millis) {
        NoteContract note = new NoteContract();
        note.Body = body;
        note.mDateMillis = millis;
        db.createNote(note);
    }

    private static ListView list(ActivityNotepad notepad) {
        return notepad.findViewById(R.id.list_notlar);
    }

    private static View row(ActivityNotepad notepad, int position) {
        ListView list = list(notepad);
        // With a null convertView the adapter always inflates a new row and binds the item at that
        // position, whatever the ListView itself has drawn.
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(ActivityNotepad notepad, int position) {
        return ((TextView) row(notepad, position).findViewById(R.id.textViewNoteTitle)).getText().toString();
    }

    private static View emptyLabel(ActivityNotepad notepad) {
        return notepad.findViewById(R.id.txvNotListesiDurum);
    }

    private static ActivityNoteEdit editor(Intent intent) {
        assertEquals(ActivityNoteEdit.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityNoteEdit.class, intent).setup().get();
    }

    private static EditText body(ActivityNoteEdit edit) {
        return edit.findViewById(R.id.body);
    }

    private static void answer(int button) {
        // Clicking a dialog button posts its handling to the main looper, so idling the looper
        // runs it before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent sharedIntent(ActivityNotepad notepad) {
        // Sharing starts a chooser that wraps the ACTION_SEND intent; this unwraps the inner
        // intent and checks both actions.
        Intent chooser = shadowOf(notepad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void listShowsTheEmptyLabelThenNotesNewestFirst() {
        ActivityController<ActivityNotepad> controller = Robolectric.buildActivity(ActivityNotepad.class).setup();
        ActivityNotepad notepad = controller.get();
        // An empty database on first open gives the welcome toast and a visible empty label.
        assertEquals(context.getString(R.string.welcome) + " :)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, emptyLabel(notepad).getVisibility());

        saved("Older", 1000);
        saved("Newer\nsecond line", 2000);
        // Notes inserted behind the activity's back appear only after pause and resume, so the
        // list is reloaded on resume.
        controller.pause().resume();
        assertEquals(View.GONE, emptyLabel(notepad).getVisibility());
        assertEquals(2, list(notepad).getAdapter().getCount());
        // Millis 2000 sorts before 1000, and the title keeps only the first line of "Newer\nsecond
        // line".
        assertEquals("Newer", title(notepad, 0));
        assertEquals("Older", title(notepad, 1));
        // The row's date text must equal the activity's own formatting of the same millis value.
        assertEquals(notepad.getDateFromTimestamp(2000),
                ((TextView) row(notepad, 0).findViewById(R.id.textViewNoteDate)).getText().toString());
    }

    @Test
    public void newNoteIsSavedOnlyWithText() {
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // Shortcut '0' is the new-note item; it leaves selectedNoteContract null, so the editor
        // starts blank and a save inserts a row.
        notepad.onOptionsItemSelected(Menus.item(notepad, '0'));
        assertNull(ActivityNoteEdit.selectedNoteContract);
        ActivityNoteEdit edit = editor(shadowOf(notepad).getNextStartedActivity());
        assertEquals("", body(edit).getText().toString());

        // Text of only spaces counts as empty: a toast appears, the editor stays open and no row
        // is written.
        body(edit).setText("   ");
        edit.onOptionsItemSelected(Menus.item(edit, '1'));
        assertEquals(context.getString(R.string.please_write_notes), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(0, db.getAllNoteContract().size());

        // The saved text is trimmed at both ends but keeps the inner newline, giving the body
        // "Shopping\nmilk" and the title "Shopping".
        body(edit).setText(" Shopping\nmilk ");
        edit.onOptionsItemSelected(Menus.item(edit, '1'));
        assertTrue(edit.isFinishing());
        List<NoteContract> notes = db.getAllNoteContract();
        assertEquals(1, notes.size());
        assertEquals("Shopping\nmilk", notes.get(0).Body);
        assertEquals("Shopping", notes.get(0).Title);
    }

    @Test
    public void openedNoteIsUpdatedNotAddedAgain() {
        saved("Draft", 1000);
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // Clicking the title area of a row opens its tagged note in the editor with the body
        // loaded.
        row(notepad, 0).findViewById(R.id.linearLayoutNoteTitle).performClick();
        ActivityNoteEdit edit = editor(shadowOf(notepad).getNextStartedActivity());
        assertEquals("Draft", body(edit).getText().toString());

        body(edit).setText("Final");
        edit.onOptionsItemSelected(Menus.item(edit, '1'));
        assertTrue(edit.isFinishing());
        // Saving an opened note updates its row, so the count stays at one, and the static
        // selection is reset to null afterwards.
        assertNull(ActivityNoteEdit.selectedNoteContract);
        List<NoteContract> notes = db.getAllNoteContract();
        assertEquals(1, notes.size());
        assertEquals("Final", notes.get(0).Body);
    }

    @Test
    public void clearEmptiesTheFieldWithoutSaving() {
        saved("Keep me", 1000);
        // The editor reads the static selection when it starts, so setting it here opens that
        // stored note.
        ActivityNoteEdit.selectedNoteContract = db.getAllNoteContract().get(0);
        ActivityNoteEdit edit = editor(new Intent(context, ActivityNoteEdit.class));
        // Shortcut '0' in the editor asks before clearing; No keeps the text as it is.
        edit.onOptionsItemSelected(Menus.item(edit, '0'));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Keep me", body(edit).getText().toString());

        edit.onOptionsItemSelected(Menus.item(edit, '0'));
        // Yes empties the field only; the stored note keeps its body because nothing was saved.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", body(edit).getText().toString());
        assertEquals("Keep me", db.getAllNoteContract().get(0).Body);
    }

    @Test
    public void backAsksAboutChangesOnlyAndSavesOnYes() {
        // Cleared so that each editor built below treats its text as a new note.
        ActivityNoteEdit.selectedNoteContract = null;
        Intent intent = new Intent(context, ActivityNoteEdit.class);
        ActivityNoteEdit untouched = editor(intent);
        // With no edits, Back finishes at once without asking.
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        ActivityNoteEdit discarded = editor(intent);
        body(discarded).setText("Throw away");
        // The Up item (android.R.id.home) behaves like Back: with changes it asks first, and No
        // finishes without storing anything.
        discarded.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(discarded.isFinishing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(discarded.isFinishing());
        assertEquals(0, db.getAllNoteContract().size());

        ActivityNoteEdit kept = editor(intent);
        body(kept).setText("Keep");
        // Back with changes followed by Yes stores the text as a new note before finishing.
        kept.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(kept.isFinishing());
        assertEquals("Keep", db.getAllNoteContract().get(0).Body);
    }

    @Test
    public void deleteRemovesTheNoteOnlyAfterYes() {
        saved("One", 1000);
        saved("Two", 2000);
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // Row 0 is the newer note "Two"; its remove icon asks for confirmation before deleting.
        View remove = row(notepad, 0).findViewById(R.id.imageRemoveNote);

        remove.performClick();
        // No leaves both rows in the database.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.getAllNoteContract().size());

        remove.performClick();
        // Yes deletes the row and refreshes the list in place, so the adapter then holds only
        // "One".
        answer(DialogInterface.BUTTON_POSITIVE);
        List<NoteContract> notes = db.getAllNoteContract();
        assertEquals(1, notes.size());
        assertEquals("One", notes.get(0).Body);
        assertEquals(1, list(notepad).getAdapter().getCount());
        assertEquals("One", title(notepad, 0));
    }

    @Test
    public void shareSendsOneNoteOrAllNotes() {
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // The more icon opens a list dialog whose item 0 shares all notes; with none saved it
        // shows a toast and starts nothing.
        notepad.findViewById(R.id.imageMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(context.getString(R.string.not_saved_notes), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notepad).getNextStartedActivity());

        saved("Groceries\nbread", 1000);
        saved("Call mum", 2000);
        // Reloads the list so the two rows just inserted are in the adapter before row 1 is used.
        notepad.getAllNoteContract();
        // Row 1 is the older note; sharing it sends its date, a subject line, the full content and
        // the app signature, and nothing from the other note.
        row(notepad, 1).findViewById(R.id.imageShareNote).performClick();
        String one = sharedIntent(notepad).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(one.contains(notepad.getDateFromTimestamp(1000)));
        assertTrue(one.contains(context.getString(R.string.subject) + " : Groceries\n"));
        assertTrue(one.contains(context.getString(R.string.content) + ": Groceries\nbread\n"));
        assertTrue(one.endsWith(context.getString(R.string.appSignature)));
        assertFalse(one.contains("Call mum"));

        notepad.findViewById(R.id.imageMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sharing all notes lists them newest first and still ends with the signature.
        String all = sharedIntent(notepad).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(all.indexOf("Call mum") < all.indexOf("Groceries"));
        assertTrue(all.contains(notepad.getDateFromTimestamp(2000)));
        assertTrue(all.endsWith(context.getString(R.string.appSignature)));
    }

    @Test
    public void searchFiltersTheListAndFindsApostrophes() {
        saved("It's raining", 1000);
        saved("Sunny day", 2000);
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // The search item, shortcut '1', carries a SearchView; setting its query without
        // submitting is enough to filter the list.
        SearchView searchView = (SearchView) Menus.item(notepad, '1').getActionView();

        // The query holds an apostrophe and differs in case from the stored text, yet exactly one
        // note matches.
        searchView.setQuery("it's", false);
        assertEquals(1, list(notepad).getAdapter().getCount());
        assertEquals("It's raining", title(notepad, 0));

        // With no match the list is empty and the empty label switches to the no-matching-notes
        // text.
        searchView.setQuery("snow", false);
        assertEquals(0, list(notepad).getAdapter().getCount());
        assertEquals(View.VISIBLE, emptyLabel(notepad).getVisibility());
        assertEquals(context.getString(R.string.no_matching_notes), ((TextView) emptyLabel(notepad)).getText().toString());
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // The rate icon starts an ACTION_VIEW for this package's store page.
        notepad.findViewById(R.id.imageRate).performClick();
        Intent intent = shadowOf(notepad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.telvimex.secret_note"), intent.getData());
    }

    @Test
    public void moreOpensOptionsAndAbout() {
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // The menu key opens the same more dialog as the more icon, which the assertSame below
        // confirms.
        notepad.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(more.isShowing());
        // Set to true first, so the click is seen to reset it: options opened from the list mark
        // isNoteEdit false.
        PreferenceActivityOptions.isNoteEdit = true;
        shadowOf(more).clickOnItem(1);
        assertFalse(PreferenceActivityOptions.isNoteEdit);
        assertEquals(PreferenceActivityOptions.class.getName(), shadowOf(notepad).getNextStartedActivity().getComponent().getClassName());

        notepad.findViewById(R.id.imageMore).performClick();
        assertSame(more, ShadowAlertDialog.getLatestAlertDialog());
        // Item 2 of the more dialog opens the about screen.
        shadowOf(more).clickOnItem(2);
        assertEquals(PreferenceActivityAbout.class.getName(), shadowOf(notepad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        ActivityNotepad notepad = Robolectric.buildActivity(ActivityNotepad.class).setup().get();
        // The first Back only warns with a toast; a second Back within two seconds finishes the
        // activity.
        notepad.onBackPressed();
        assertEquals(context.getString(R.string.press_back_again_to_exit_secret_note), ShadowToast.getTextOfLatestToast());
        assertFalse(notepad.isFinishing());

        notepad.onBackPressed();
        assertTrue(notepad.isFinishing());
    }
}
