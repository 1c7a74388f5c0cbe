/*
 * Collects a password, a secret question and its answer, and writes them to the default shared
 * preferences with a registered flag. It then replaces itself with the note list. onCreate wires
 * the register button to register(). register() reads the three fields, rejects the form with a
 * toast naming the first empty one, and only when all are non-empty after trimming stores them and
 * navigates. Nothing is written on a rejected attempt.
 */
package com.telvimex.secret_note;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First start: stores the password, the secret question and its answer under the keys that
 * ActivityLogin reads, then opens the note list.
 */
public class ActivityRegister extends AppCompatActivity {

    EditText editTextRPassword, editTextSecretQuestion, editTextSecretQuestionAnswer;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The application context is used for the preferences, so the file reached is the same one
        // any other activity or test opens by default.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        editTextRPassword = (EditText) findViewById(R.id.editTextRPassword);
        editTextSecretQuestion = (EditText) findViewById(R.id.editTextSecretQuestion);
        editTextSecretQuestionAnswer = (EditText) findViewById(R.id.editTextSecretQuestionAnswer);

        findViewById(R.id.buttonRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public void register() {
        // Each field is trimmed before the empty check, so input of only spaces counts as empty
        // and values are stored without surrounding whitespace: " Rex " is saved as "Rex".
        String sifre = editTextRPassword.getText().toString().trim();
        String gizliSoru = editTextSecretQuestion.getText().toString().trim();
        String gizliSoruCevap = editTextSecretQuestionAnswer.getText().toString().trim();

        // Checks run in field order and return at the first empty field, so with all three empty
        // only the password toast appears.
        if (sifre.equals("")) {
            Toast.makeText(ActivityRegister.this, getString(R.string.please_enter_your_password), Toast.LENGTH_SHORT).show();
            return;
        } else if (gizliSoru.equals("")) {
            Toast.makeText(ActivityRegister.this, getString(R.string.enter_your_secret_question), Toast.LENGTH_SHORT).show();
            return;
        } else if (gizliSoruCevap.equals("")) {
            Toast.makeText(ActivityRegister.this, getString(R.string.enter_your_secret_answer), Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sifre", sifre);
        editor.putString("gizliSoru", gizliSoru);
        editor.putString("gizliSoruCevap", gizliSoruCevap);
        // The flag marks registration as done; it stays unset until every field has passed the
        // checks above.
        editor.putBoolean("kullaniciVarMi", true);
        // commit writes synchronously, so the values are on disk before the note list starts.
        editor.commit();

        Intent intent = new Intent(getApplicationContext(), ActivityNotepad.class);
        // CLEAR_TOP together with finish() keeps this screen off the back stack, so Back from the
        // note list does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
