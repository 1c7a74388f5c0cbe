/*
 * Robolectric tests of the login flow, driven through the real activities: first-start
 * registration, password login, the forgotten-password dialog, and the ad banner as connectivity
 * changes. Each test seeds the default shared preferences directly, using the same keys
 * ActivityRegister writes. It then builds ActivityLogin and checks toasts, started intents, view
 * visibility and stored values. The first test relies on no registration being stored when it
 * begins.
 */
package com.telvimex.secret_note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Seeds a completed registration so that ActivityLogin shows its login form instead of
     * forwarding to ActivityRegister.
     */
    private void registered() {
        preferences.edit().putBoolean("kullaniciVarMi", true).putString("sifre", "secret")
                .putString("gizliSoru", "First pet?").putString("gizliSoruCevap", "Rex").commit();
    }

    /**
     * Sets one dialog field and presses the dialog's confirm button, so each call is one attempt
     * at the secret answer.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
        dialog.findViewById(R.id.button_LearnPassword).performClick();
    }

    @Test
    public void firstStartRegistersAndOpensTheNoteList() {
        // With no registration stored, setup alone makes the login screen start ActivityRegister
        // and finish itself.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), toRegister.getComponent().getClassName());
        assertTrue(login.isFinishing());

        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, toRegister).setup().get();
        View button = register.findViewById(R.id.buttonRegister);
        // With nothing typed, the password toast is the one shown.
        button.performClick();
        assertEquals(context.getString(R.string.please_enter_your_password), ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.editTextRPassword)).setText("secret");
        ((EditText) register.findViewById(R.id.editTextSecretQuestion)).setText("First pet?");
        // With the password and question filled but the answer empty, the answer toast appears,
        // the screen stays open and the registered flag is still false, so the checks run before
        // any write.
        button.performClick();
        assertEquals(context.getString(R.string.enter_your_secret_answer), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(preferences.getBoolean("kullaniciVarMi", false));

        ((EditText) register.findViewById(R.id.editTextSecretQuestionAnswer)).setText(" Rex ");
        // The padded answer is stored trimmed, and the screen moves on to the note list and
        // finishes.
        button.performClick();
        assertTrue(preferences.getBoolean("kullaniciVarMi", false));
        assertEquals("secret", preferences.getString("sifre", null));
        assertEquals("First pet?", preferences.getString("gizliSoru", null));
        assertEquals("Rex", preferences.getString("gizliSoruCevap", null));
        assertEquals(ActivityNotepad.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void logInChecksThePasswordThenUnlocksAndOpensTheNoteList() {
        registered();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // openCount counts login screen starts: it is 1 after this setup and 2 after the second
        // build at the end of the test.
        assertEquals(1, preferences.getInt("openCount", 0));
        EditText password = login.findViewById(R.id.editTextLPassword);
        View button = login.findViewById(R.id.buttonLogin);

        button.performClick();
        assertEquals(context.getString(R.string.please_enter_your_password), ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        button.performClick();
        assertEquals(context.getString(R.string.this_password_is_incorrect_please_try_again), ShadowToast.getTextOfLatestToast());
        // Advancing the main looper two seconds gives any delayed step time to run; with a wrong
        // password no activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText(" secret ");
        // The keyboard Done action logs in like the button does, and the typed password is
        // trimmed, so " secret " matches.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After the two-second wait, the lock icon is hidden, the unlock icon is shown and the
        // note list has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, login.findViewById(R.id.imageView_lock_blue).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.imageView_unlock_blue).getVisibility());
        assertEquals(ActivityNotepad.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        Robolectric.buildActivity(ActivityLogin.class).setup();
        assertEquals(2, preferences.getInt("openCount", 0));
    }

    @Test
    public void forgotPasswordAsksTheSecretQuestionAndShowsThePassword() {
        registered();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();

        // Menus.item picks the login menu entry with shortcut '0', which opens the
        // forgotten-password dialog showing the stored question.
        login.onOptionsItemSelected(Menus.item(login, '0'));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.secret_question) + " : First pet?",
                ((TextView) dialog.findViewById(R.id.textView_SecretQuestion)).getText().toString());

        // An empty answer and then a wrong one each show their own toast, and the dialog stays
        // open.
        type(dialog, R.id.editText_SecretQuestionAnswer, "");
        assertEquals(context.getString(R.string.enter_your_secret_answer), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.editText_SecretQuestionAnswer, "Max");
        assertEquals(context.getString(R.string.this_answer_secret_question_incorrect_please_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // "rEX" is accepted against the stored "Rex", so the answer check ignores case; the
        // password is shown in a toast and the dialog closes.
        type(dialog, R.id.editText_SecretQuestionAnswer, "rEX");
        assertEquals(context.getString(R.string.your_password) + " : secret", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The hardware menu key reopens the same dialog with the answer field cleared.
        login.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(dialog.isShowing());
        assertEquals("", ((EditText) dialog.findViewById(R.id.editText_SecretQuestionAnswer)).getText().toString());
    }

    @Test
    public void onlineTheBannerShowsAndTheFourthStartStillOpens() {
        registered();
        // Starting from a stored count of 3, this start is the fourth.
        preferences.edit().putInt("openCount", 3).commit();
        // pause().resume() runs the resume path a second time, yet the count rises by one only, so
        // it is not raised on each resume.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().pause().resume().get();
        assertEquals(4, preferences.getInt("openCount", 0));
        // The default emulated network counts as connected, so isOnline returns true and the
        // banner is visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.secret_note_acilis_banner).getVisibility());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.buttonLogin).isShown());
    }

    @Test
    public void offlineTheBannerIsGone() {
        registered();
        // With no active network, MainApplication.isOnline returns false, and the login screen
        // then hides the banner.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.secret_note_acilis_banner).getVisibility());
    }
}
