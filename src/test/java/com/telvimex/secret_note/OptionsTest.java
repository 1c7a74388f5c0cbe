/*
 * Robolectric tests of the appearance options and the about screen. The first test opens the
 * editor and reaches the options from its menu key. It picks values through the ListPreferences so
 * they persist to the default shared preferences, then resumes the editor and checks that
 * background, text colour, size and typeface follow. The second test reaches the about screen from
 * the login menu and reads its first preference.
 */
package com.telvimex.secret_note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setValue persists the way a user's pick does, so a ColorPickerPreference stores the hex
     * string as an int.
     */
    private static void pick(PreferenceActivity options, String key, String value) {
        ((ListPreference) options.findPreference(key)).setValue(value);
    }

    private static int backgroundOf(android.view.View view) {
        // The colours are applied as ColorDrawable backgrounds, so the drawable's colour can be
        // compared directly.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static float sp(EditText body, int size) {
        // Converts a size in sp to pixels with the current display metrics, because getTextSize
        // reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, body.getResources().getDisplayMetrics());
    }

    @Test
    public void pickedAppearanceShowsInTheEditor() {
        ActivityNoteEdit.selectedNoteContract = null;
        ActivityController<ActivityNoteEdit> controller = Robolectric.buildActivity(ActivityNoteEdit.class).setup();
        ActivityNoteEdit edit = controller.get();
        EditText body = edit.findViewById(R.id.body);
        // With nothing stored, the editor uses the resource colours, 18sp text and the default
        // typeface.
        assertEquals(context.getColor(R.color.default_background_addnote), backgroundOf(body));
        assertEquals(context.getColor(R.color.default_textcolor_addnote), body.getCurrentTextColor());
        assertEquals(sp(body, 18), body.getTextSize(), 0.01f);
        assertEquals(Typeface.DEFAULT, body.getTypeface());

        edit.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Opening the options from the editor sets isNoteEdit to true.
        assertTrue(PreferenceActivityOptions.isNoteEdit);
        Intent toOptions = shadowOf(edit).getNextStartedActivity();
        assertEquals(PreferenceActivityOptions.class.getName(), toOptions.getComponent().getClassName());

        PreferenceActivityOptions options = Robolectric.buildActivity(PreferenceActivityOptions.class, toOptions).setup().get();
        pick(options, "prefBackgroundColorPicker", "#FF000000");
        pick(options, "prefTextColorPicker", "#FFFFF9C4");
        pick(options, "prefTypeface", "0");
        pick(options, "prefTextSize", "28");
        pick(options, "prefTextStyle", "3");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored value is the parsed int, not the picked string.
        assertEquals(0xFF000000, preferences.getInt("prefBackgroundColorPicker", 0));

        // The editor applies the preferences on resume, so the new values show only after pause
        // and resume.
        controller.pause().resume();
        assertEquals(0xFF000000, backgroundOf(body));
        assertEquals(0xFF000000, backgroundOf(edit.findViewById(R.id.linearLayoutAll)));
        assertEquals(0xFFFFF9C4, body.getCurrentTextColor());
        assertEquals(sp(body, 28), body.getTextSize(), 0.01f);
        // Style value 3 yields BOLD_ITALIC, and typeface value 0 loads the DroidSans.ttf asset in
        // that style.
        assertEquals(Typeface.BOLD_ITALIC, body.getTypeface().getStyle());
        assertEquals(Typeface.create(Typeface.createFromAsset(context.getAssets(), "DroidSans.ttf"), Typeface.BOLD_ITALIC), body.getTypeface());

        // Opened again, the list shows the stored colour as picked.
        options = Robolectric.buildActivity(PreferenceActivityOptions.class).setup().get();
        // getPersistedString turns the stored int back into upper-case #AARRGGBB, so it equals the
        // entry value that was picked.
        assertEquals("#FFFFF9C4", ((ListPreference) options.findPreference("prefTextColorPicker")).getValue());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // With no user stored, login first forwards to registration; consuming that intent makes
        // the next one the about screen.
        shadowOf(login).getNextStartedActivity();
        // Shortcut '1' on the login menu opens the about screen.
        login.onOptionsItemSelected(Menus.item(login, '1'));
        Intent fromLogin = shadowOf(login).getNextStartedActivity();
        assertEquals(PreferenceActivityAbout.class.getName(), fromLogin.getComponent().getClassName());

        PreferenceActivityAbout about = Robolectric.buildActivity(PreferenceActivityAbout.class, fromLogin).setup().get();
        Preference shown = about.getPreferenceScreen().getPreference(0);
        assertEquals(context.getString(R.string.app_name), shown.getTitle().toString());
        // The summary is the version name, here "1.0".
        assertEquals("1.0", shown.getSummary().toString());
    }
}
