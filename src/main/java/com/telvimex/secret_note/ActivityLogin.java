/*
 * Runs the unlock screen: each launch is counted in default shared preferences, banner and
 * interstitial ads are requested when online, and the entered password is compared with the stored
 * "sifre" value. onCreate must run first, because setScreen and setDialog fill the view fields and
 * the reusable recovery dialog that the button, key and menu handlers read later. A correct
 * password triggers a lock-to-unlock fade chain that ends by opening ActivityNotepad. The dialog
 * reveals the password when the "gizliSoruCevap" answer matches, ignoring case.
 */
package com.telvimex.secret_note;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityLogin extends AppCompatActivity {

    /**
     * The lock and unlock images are swapped only by the fade chain in
     * notepadActivity_interstitialEffect.
     */
    ImageView imageView_lock_blue, imageView_unlock_blue;

    EditText editTextLPassword, editText_SecretQuestionAnswer;
    String editTextLPassword_string;

    Button buttonLogin, button_LearnPassword;
    /**
     * Built once in setDialog and shown again by each ForgotPassword call, so its answer field is
     * cleared there rather than recreated.
     */
    Dialog dialog;

    TextView textView_SecretQuestion;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Built once in onCreate and shared by the banner and interstitial loads, so neither load
     * method may be called before it exists.
     */
    private AdRequest adRequest;
    private AdView adView_secret_note_acilis_banner;
    private InterstitialAd interstitial_secret_note_acilis_gecis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // The counter starts at 0 when the key is missing, so the first launch stores 1. commit
        // writes synchronously, so the value is saved before the ad decision below uses it.
        int get_openCount = preferences.getInt("openCount", 0);
        ++get_openCount;
        editor.putInt("openCount", get_openCount);
        editor.commit();

        // Any exception while setting up ads is swallowed, so ad problems never stop the login
        // screen from appearing.
        try {

            findViewById(R.id.secret_note_acilis_banner).setVisibility(View.VISIBLE);

            if (MainApplication.isOnline()) {

                // The request must be built before setBannerAd and setInterstitialAd, which both
                // pass it to loadAd.
                adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(getString(R.string.testDeviceId))
                        .build();

                setBannerAd();
                // Interstitial only on every fourth launch
                if (get_openCount % 4 == 0) {
                    // With the counter above, launches 4, 8 and 12 request an interstitial, while
                    // launches 1, 2, 3 and 5 do not.
                    setInterstitialAd();
                }
            } else {
                findViewById(R.id.secret_note_acilis_banner).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // When no user is recorded, the register screen is opened and this activity finishes.
        // finish does not return early, so setScreen below still runs on this instance.
        boolean kullaniciVarMi = preferences.getBoolean("kullaniciVarMi", false);
        if (!kullaniciVarMi) {
            Intent intent = new Intent(getApplicationContext(), ActivityRegister.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        setScreen();
    }

    public void setScreen() {

        imageView_lock_blue = (ImageView) findViewById(R.id.imageView_lock_blue);
        imageView_unlock_blue = (ImageView) findViewById(R.id.imageView_unlock_blue);

        editTextLPassword = (EditText) findViewById(R.id.editTextLPassword);

        // buttonLogin is assigned further down, but this listener only fires after setScreen has
        // returned, so the field is set by then.
        editTextLPassword.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    buttonLogin.performClick();
                    return true;
                }

                return false;
            }
        });


        buttonLogin = (Button) findViewById(R.id.buttonLogin);

        buttonLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Input is trimmed, so a password saved with surrounding spaces can never match.
                editTextLPassword_string = editTextLPassword.getText().toString().trim();

                if (editTextLPassword_string.equals("")) {
                    Toast.makeText(ActivityLogin.this, getString(R.string.please_enter_your_password), Toast.LENGTH_SHORT).show();
                    return;
                } else if (preferences.getString("sifre", "").equals(editTextLPassword_string)) {
                    notepadActivity_interstitialEffect();
                } else {
                    Toast.makeText(ActivityLogin.this, getString(R.string.this_password_is_incorrect_please_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is set up here so that the menu key and menu item can show it at any later
        // point.
        setDialog();
    }


    public void setDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.parola_hatirlatma_dialog);
        dialog.setCancelable(true);

        editText_SecretQuestionAnswer = (EditText) dialog.findViewById(R.id.editText_SecretQuestionAnswer);

        // The Done key forwards to the reveal button, like the login field does, so both paths run
        // the same checks.
        editText_SecretQuestionAnswer.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    button_LearnPassword.performClick();
                    return true;
                }

                return false;
            }
        });

        textView_SecretQuestion = (TextView) dialog.findViewById(R.id.textView_SecretQuestion);

        Button button_Back = (Button) dialog.findViewById(R.id.button_Back);

        button_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button_LearnPassword = (Button) dialog.findViewById(R.id.button_LearnPassword);

        button_LearnPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String editText_SecretQuestionAnswer_string = editText_SecretQuestionAnswer.getText().toString().trim();

                if (editText_SecretQuestionAnswer_string.equals("")) {
                    Toast.makeText(ActivityLogin.this, getString(R.string.enter_your_secret_answer), Toast.LENGTH_SHORT).show();
                    return;
                } else if (preferences.getString("gizliSoruCevap", "").equalsIgnoreCase(editText_SecretQuestionAnswer_string)) {

                    // The stored password is shown in a long toast, and the dialog closes only on
                    // this success path, so a wrong answer keeps it open for another try.
                    Toast.makeText(ActivityLogin.this, getString(R.string.your_password) + " : " + preferences.getString("sifre", ""), Toast.LENGTH_LONG).show();
                    dialog.dismiss();

                } else {
                    Toast.makeText(ActivityLogin.this, getString(R.string.this_answer_secret_question_incorrect_please_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed here and opens the recovery dialog directly instead of
        // the options menu.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                ForgotPassword();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only called when online, so in offline or failure cases the banner field stays null; the
     * lifecycle methods check for that.
     */
    public void setBannerAd() {

        adView_secret_note_acilis_banner = (AdView) findViewById(R.id.secret_note_acilis_banner);
        adView_secret_note_acilis_banner.loadAd(adRequest);
    }

    public void setInterstitialAd() {

        interstitial_secret_note_acilis_gecis = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial_secret_note_acilis_gecis.setAdUnitId(getString(R.string.secret_note_acilis_gecis_ad_id));

        // Interstitial Ad Listener
        interstitial_secret_note_acilis_gecis.setAdListener(new AdListener() {

            // The interstitial is shown as soon as it finishes loading, with no separate trigger.
            public void onAdLoaded() {
                // Call displayInterstitial() function
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdFailedToLoad(int errorCode) {

            }

        });

        // Call the Interstitial Ad request method
        interstitial_secret_note_acilis_gecis.loadAd(adRequest);
    }

    public void displayInterstitial() {

        // isLoaded guards against showing an ad that has not finished loading.
        if (interstitial_secret_note_acilis_gecis.isLoaded()) {
            interstitial_secret_note_acilis_gecis.show();
        }
    }

    @Override
    public void onResume() {

        // Runs on every resume, so the middle-out transition applies to each return to this
        // screen, not just the first start.
        interstitialEffect();

        // The banner is resumed and paused along with the activity and destroyed with it, but only
        // when it was actually loaded.
        if (adView_secret_note_acilis_banner != null) adView_secret_note_acilis_banner.resume();


        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView_secret_note_acilis_banner != null) adView_secret_note_acilis_banner.pause();


        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView_secret_note_acilis_banner != null) adView_secret_note_acilis_banner.destroy();

        super.onDestroy();
    }

    // Hide Keyboard
    public void hideSoftKeyboard() {

        // The soft input can only be hidden through a focused view's window token, so with no
        // focus this step is skipped.
        if (getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }

        // Setting the window mode keeps the keyboard from reopening while the fade animations run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Each item's alphabetic shortcut doubles as the key that onOptionsItemSelected uses to
        // dispatch: '0' for the recovery dialog and '1' for the about screen.
        menu.add(getString(R.string.forgot_password)).setIcon(R.drawable.ic_action_key)
                .setAlphabeticShortcut('0')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(getString(R.string.about)).setIcon(R.drawable.ic_action_about)
                .setAlphabeticShortcut('1')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Items are identified by shortcut character rather than by item id, because both were
        // added without ids.
        switch (menuItem.getAlphabeticShortcut()) {

            case '0':
                ForgotPassword();
                return true;

            // This case starts the about screen and then falls through to the superclass, so the
            // event is not reported as consumed here.
            case '1':
                startActivity(new Intent(getApplicationContext(), PreferenceActivityAbout.class));
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Depends on setDialog having run. The field is cleared and the stored question is reloaded
     * each time, so stale text from an earlier attempt is never shown.
     */
    public void ForgotPassword() {
        editText_SecretQuestionAnswer.setText("");
        textView_SecretQuestion.setText(getString(R.string.secret_question) + " : " + preferences.getString("gizliSoru", ""));
        dialog.show();
    }

    public void interstitialEffect() {
        overridePendingTransition(R.animator.from_middle, R.animator.to_middle);
    }

    /**
     * Three steps run in order: the lock image fades out, then the unlock image fades in, and only
     * when that ends does ActivityNotepad start. FLAG_ACTIVITY_CLEAR_TOP and finish keep the login
     * screen off the back stack.
     */
    public void notepadActivity_interstitialEffect() {
        hideSoftKeyboard();

        Animation fadeOut = AnimationUtils.loadAnimation(this, R.animator.fade_out);

        fadeOut.reset();
        imageView_lock_blue.clearAnimation();
        imageView_lock_blue.startAnimation(fadeOut);

        // The listener is attached right after startAnimation. This still works because
        // onAnimationEnd is delivered later, not synchronously.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation anim) {

                imageView_lock_blue.setVisibility(View.GONE);

                Animation fadeIn = AnimationUtils.loadAnimation(ActivityLogin.this, R.animator.fade_in);
                fadeIn.reset();

                imageView_unlock_blue.clearAnimation();
                imageView_unlock_blue.startAnimation(fadeIn);
                // The unlock image is made visible together with its fade-in, so it does not
                // appear at full opacity before the animation starts.
                imageView_unlock_blue.setVisibility(View.VISIBLE);

                fadeIn.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationEnd(Animation anim) {
                        Intent intent = new Intent(getApplicationContext(), ActivityNotepad.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    public void onAnimationRepeat(Animation anim) {
                    }

                    public void onAnimationStart(Animation anim) {
                    }
                });
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationStart(Animation anim) {
            }
        });
    }
}
