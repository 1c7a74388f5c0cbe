/*
 * Builds its whole screen from one XML preference resource in onCreate; nothing on it is handled
 * in code.
 */
package com.telvimex.secret_note;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the app's name and version.
 */
public class PreferenceActivityAbout extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.about);
    }
}
