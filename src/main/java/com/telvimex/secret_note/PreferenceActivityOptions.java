package com.telvimex.secret_note;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The editor's appearance, stored in the default shared preferences that ActivityNoteEdit reads.
 */
public class PreferenceActivityOptions extends PreferenceActivity {

    /**
     * Set by the caller: true when opened from the editor, false from the note list.
     */
    public static boolean isNoteEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.options);
    }
}
